package com.to.tosdk;

import android.content.Context;
import android.util.Log;

/**
 * Keeps the config the SDK component was shown with, for the ad layers that read it later.
 */
public final class AdShowHelper {
    private static volatile SdkInitConfig shownConfig;

    private AdShowHelper() {
    }

    public static void show(Context context, SdkInitConfig config) {
        shownConfig = config;
        Log.d("ToSdk", "AdShowHelper show appKey=" + (config != null ? config.appKey : null));
    }

    public static SdkInitConfig getShownConfig() {
        return shownConfig;
    }
}
