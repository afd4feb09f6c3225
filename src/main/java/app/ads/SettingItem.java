package app.ads;

/**
 * A row of the settings, about and privacy screens: icon, title and subtitle resources. A negative
 * icon or subtitle means the row has none. textResId and nameRes are the title under the names the
 * about screen and the name-icon grid read.
 */
public class SettingItem {
    public final int iconRes;
    public final int titleRes;
    public final int subtitleRes;
    public final int textResId;
    public final int nameRes;

    public SettingItem(int titleRes) {
        this(-1, titleRes, -1);
    }

    public SettingItem(int iconRes, int titleRes) {
        this(iconRes, titleRes, -1);
    }

    public SettingItem(int iconRes, int titleRes, int subtitleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.textResId = titleRes;
        this.nameRes = titleRes;
    }
}
