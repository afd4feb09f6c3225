package com.galnonix.api;

import android.app.Application;

import com.galnonix.AdSourceInitializer;
import com.galnonix.AppContext;
import com.galnonix.ConfigListenerHub;
import com.galnonix.Logger;

/**
 * TASDK方法
 */
public class GALNONIX {
    /**
     * galnoNixConfig must not be null. Logging is switched on or off before any other step runs.
     */
    public static void init(Application application, GalnoNixConfig galnoNixConfig) {
        String appId = galnoNixConfig.appId;
        Logger.setEnabled(galnoNixConfig.logEnable);

        AppContext.getInstance().setApplication(application);
        // Server type 1 selects the test server; 2 is used otherwise.
        int serverType = 2;
        if (galnoNixConfig.useTestServer) {
            serverType = 1;
        }
        String channel = galnoNixConfig.channel;
        ConfigListenerHub.init(appId, galnoNixConfig.appUserId, serverType, channel);
        AdSourceInitializer.init(application);
    }
}
