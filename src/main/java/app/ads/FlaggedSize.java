package app.ads;

/**
 * Width and height are handled by SettingItem (icon and title resources). The flag is stored exactly as given.
 */
public class FlaggedSize extends SettingItem {
    public boolean flag;

    public FlaggedSize(int width, int height, boolean flag) {
        super(width, height);
        this.flag = flag;
    }
}
