// Stand-in for the Kuaishou ad SDK's KsAdSDK: init succeeds for a config with an app id (and sets
// sInited, which callers read by reflection); its load manager serves placeholder ads once init
// succeeded. No network.
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public final class KsAdSDK {
    private static final AtomicBoolean sInited = new AtomicBoolean(false);
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig config) {
        if (context == null || config == null || TextUtils.isEmpty(config.getAppId())) {
            return false;
        }
        sInited.set(true);
        return true;
    }

    static boolean isInited() {
        return sInited.get();
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static String getSDKVersion() {
        return "stand-in";
    }
}
