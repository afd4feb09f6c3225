/*
 * Shared entry point that initializes the ad network SDK for every adapter. If the SDK already
 * reports success it answers at once; otherwise it checks the app id, builds a config, calls init
 * and then reports success. The one instance is created lazily by the holder class on the first
 * getInstance call.
 */
package com.galnonix.network.tt;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.galnonix.api.NetworkSDKInitCallback;
import com.galnonix.api.NetworkSDKInitInfo;
import com.galnonix.api.TAAdError;
import com.galnonix.core.constant.TAAdErrorConst;

public class TTTAInitManager {

    public static TTTAInitManager getInstance() {
        return InstanceHolder.instance;
    }

    private TTTAInitManager() {
    }

    public void initSDK(Context context, NetworkSDKInitInfo info, @NonNull NetworkSDKInitCallback callback) {
        // Repeat calls from any adapter succeed without building a new config.
        if (TTAdSdk.isInitSuccess()) {
            callback.onInitSuccess();
            return;
        }
        String appId = info.getAdAppId();
        // A null or empty app id fails before init is attempted.
        if (TextUtils.isEmpty(appId)) {
            callback.onInitFailure(TAAdError.genTAAdError(TAAdErrorConst.AD_PLACEMENT_SOURCE_APP_ID_EMPTY));
            return;
        }
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true)
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .directDownloadNetworkType(4, 5)
                .supportMultiProcess(false)
                .build();
        TTAdSdk.init(context, config);
        // Success is reported as soon as init returns.
        callback.onInitSuccess();
    }

    /**
     * The JVM initializes this class on first access, so the instance is built lazily and only
     * once.
     */
    static final class InstanceHolder {
        static final TTTAInitManager instance = new TTTAInitManager();
    }
}
