/*
 * Plain data holder for one feature-entry item. It holds the icon, title and description
 * resources, an optional description text, the action button label, icon and state, the divider
 * and badge flags, and an entry type string. The fields are public and mutable. toString leaves
 * out actionIconRes, showBadge and badgeIconRes.
 */
package app.ads;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * 功能模块入口的Bean
 */
public class MainEntryBean {
    @DrawableRes
    public int iconRes;
    @StringRes
    public int titleRes;
    @StringRes
    public int descRes;
    public CharSequence descString;
    public @DrawableRes int actionIconRes;
    /**
     * 入口的类型
     */
    public String entryType;
    /**
     * Defaults: the divider and action button are shown and the button is enabled, while the scan
     * and optimized flags start false.
     */
    public boolean hasScan = false;
    public String actionString;
    public boolean showDivider = true;
    public boolean actionBtnEnabled = true;
    public boolean showActionBtn = true;
    public boolean hasOptimized = false;
    //显示角标
    public boolean showBadge;
    public @DrawableRes int badgeIconRes;

    @Override
    public String toString() {
        return "MainEntryBean{" +
                "iconRes=" + iconRes +
                ", titleRes=" + titleRes +
                ", descRes=" + descRes +
                ", descString=" + descString +
                ", entryType='" + entryType + '\'' +
                ", hasScan=" + hasScan +
                ", actionString='" + actionString + '\'' +
                ", showDivider=" + showDivider +
                ", actionBtnEnabled=" + actionBtnEnabled +
                ", showActionBtn=" + showActionBtn +
                ", hasOptimized=" + hasOptimized +
                '}';
    }
}
