// Stand-in for the GDT/YLH ad SDK's GDTADManager: init with an app id succeeds; no network.
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private volatile boolean initialized;
    private String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean initWith(Context context, String appId) {
        if (context == null || TextUtils.isEmpty(appId)) {
            return false;
        }
        this.appId = appId;
        initialized = true;
        return true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
