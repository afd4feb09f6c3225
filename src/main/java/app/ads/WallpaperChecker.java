package app.ads;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;

/**
 * Tells whether this app's live wallpaper is the current wallpaper.
 */
public final class WallpaperChecker {
    private WallpaperChecker() {
    }

    public static boolean isWallpaperSet(Context context) {
        if (context == null) {
            return false;
        }
        try {
            WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
            return info != null && context.getPackageName().equals(info.getPackageName());
        } catch (RuntimeException e) {
            return false;
        }
    }
}
