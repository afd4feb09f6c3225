// Stand-in for the AnyThink/TopOn ad SDK's Kuaishou adapter init (KSATInitManager): inits the
// Kuaishou SDK (here its stand-in) with the "app_id" of the given map.
package com.anythink.network.ks;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import java.util.Map;

public final class KSATInitManager {
    private static final KSATInitManager INSTANCE = new KSATInitManager();

    private KSATInitManager() {
    }

    public static KSATInitManager getInstance() {
        return INSTANCE;
    }

    public void initSDK(Context context, Map<String, Object> serviceExtras) {
        Object appId = serviceExtras != null ? serviceExtras.get("app_id") : null;
        if (context != null && appId != null) {
            KsAdSDK.init(context, new SdkConfig.Builder().appId(appId.toString()).build());
        }
    }
}
