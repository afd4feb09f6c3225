// Stand-in for the KeepLive library's foreground-notification description (its scrambled name
// kept as the app names it): the title, text and icon of the keep-alive service's notification.
package com.fanjun.keeplive;

public class static_ {
    public final String title;
    public final String description;
    public final int iconRes;

    public static_(String title, String description, int iconRes) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
    }
}
