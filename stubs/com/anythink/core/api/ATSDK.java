// Stand-in for the AnyThink/TopOn ad SDK's ATSDK: init keeps the app id and key; no network.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public final class ATSDK {
    private static volatile String appId;
    private static volatile String appKey;
    private static volatile boolean networkLogDebug;

    private ATSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }

    public static boolean isInited() {
        return appId != null && !appId.isEmpty();
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }

    /** Logs what the integration has: here the stand-in and its app id. */
    public static void integrationChecking(Context context) {
        Log.i("anythink", "integration: stand-in SDK, appId=" + appId);
    }
}
