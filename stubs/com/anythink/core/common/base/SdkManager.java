// Stand-in for the AnyThink/TopOn ad SDK's SdkManager: the SDK's state; the stand-in has no
// extension handler installed (null), so offer clicks take the SDK's own path.
package com.anythink.core.common.base;

import com.anythink.core.api.IExHandler;

public final class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public IExHandler getExHandler() {
        return null;
    }
}
