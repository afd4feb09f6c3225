package app.ads;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

/**
 * Starts UMeng statistics (the served UMeng common SDK) with the app key and channel.
 * initialized tells the reporters whether events can be sent.
 */
public final class UMengAgent {
    public static volatile boolean initialized;

    private UMengAgent() {
    }

    public static void init(Application application, String appKey, String channel) {
        try {
            UMConfigure.preInit(application, appKey, channel);
            UMConfigure.init(application, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
            initialized = true;
        } catch (Throwable t) {
            initialized = false;
            com.app.base.common.Logger.warn("ToSdk", "UMAgent", "init failed", t.getMessage());
        }
    }
}
