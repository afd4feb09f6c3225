package com.lib.common.base;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application base: holds the one instance, set as soon as the process attaches it, so
 * that classes which read {@link #getInstance()} in their static initialisers find it.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }
}
