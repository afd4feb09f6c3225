// Stand-in for the KeepLive library (com.fanjun.keeplive), scrambled member names kept as the app
// calls them: default__6 keeps the wallpaper resource and starts a foreground service with the given
// notification; default__5 starts that service again once it has been set up.
package com.fanjun.keeplive;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class KeepLive {
    static volatile static_ foreground;
    static volatile int wallpaperRes;
    private static volatile boolean started;

    private KeepLive() {
    }

    /** Sets up keep-alive: the wallpaper drawable to use and the foreground notification. */
    public static void default__6(Application application, int wallpaper, static_ foregroundNotification) {
        wallpaperRes = wallpaper;
        foreground = foregroundNotification;
        started = true;
        startService(application);
    }

    /** Starts the keep-alive service again if default__6 set it up before. */
    public static void default__5(Application application) {
        if (started) {
            startService(application);
        }
    }

    public static int getWallpaperRes() {
        return wallpaperRes;
    }

    private static void startService(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, KeepLiveService.class);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (RuntimeException e) {
            // Background start not allowed now; the next call starts it again.
        }
    }
}
