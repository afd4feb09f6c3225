package app.ads;

/**
 * The popup style of group-four (Xiaomi) devices for every slot but 8: that group has one page,
 * the one its network popup uses.
 */
public class IntHandler extends WifiGuideItem {
    protected IntHandler(int type) {
        super(type);
    }
}
