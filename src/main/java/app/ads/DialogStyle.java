/*
 * Describes a popup dialog: whether it can be dismissed, its texts, icon, layout, privacy link, a
 * style code, and whether it is enabled.
 */
package app.ads;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

/**
 * 弹窗样式
 */
public interface DialogStyle {
    boolean isDismissible();

    String getTitle();

    @DrawableRes
    int getIconRes();

    String getDescription();

    String getTitleText();

    String getButtonText();

    String getPrivacyUrl();

    @LayoutRes
    int getLayoutRes();

    int getStyle();

    boolean isEnabled();
}
