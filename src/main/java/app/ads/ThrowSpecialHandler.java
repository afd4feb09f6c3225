package app.ads;

/**
 * The popup style of group-three (vivo) devices for slot 8, the network popup: that group has no
 * page of its own for it, so it shows the group's common guide.
 */
public class ThrowSpecialHandler extends GuideAnimationConfig {
    protected ThrowSpecialHandler(int type) {
        super(type);
    }
}
