package app.ads;

/**
 * The popup style of group-one (Huawei) devices for slot 8, the network popup: that group has no
 * page of its own for it, so it shows the group's common animated guide.
 */
public class StrictSpecialHandler extends GuideAnimationItem {
    protected StrictSpecialHandler(int type) {
        super(type);
    }
}
