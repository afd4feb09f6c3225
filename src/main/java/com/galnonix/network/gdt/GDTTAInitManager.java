/*
 * Lazily created singleton that starts the GDT ad SDK and reports the outcome through the callback
 * it is given. Each GDT adapter's initNetworkSDK delegates here. Initialization is skipped when
 * GDTADManager says the SDK is already initialized.
 */
package com.galnonix.network.gdt;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qq.e.comm.managers.GDTADManager;
import com.galnonix.api.NetworkSDKInitCallback;
import com.galnonix.api.NetworkSDKInitInfo;
import com.galnonix.api.TAAdError;
import com.galnonix.core.constant.TAAdErrorConst;

public class GDTTAInitManager {

    private GDTTAInitManager() {
    }

    public static GDTTAInitManager getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * Holder idiom: the instance is built the first time getInstance touches this class, and class
     * initialization makes sure it is built once.
     */
    private static final class InstanceHolder {
        static final GDTTAInitManager instance = new GDTTAInitManager();
    }

    /**
     * Invokes the callback once, synchronously. It reports success if the SDK is already
     * initialized or initWith returns true. It reports AD_PLACEMENT_SOURCE_APP_ID_EMPTY for a null
     * or empty app id. Otherwise it reports AD_NETWORK_SDK_INIT_FAIL, tagged with the source type.
     */
    public void initSDK(Context context, @NonNull NetworkSDKInitInfo sdkInitInfo, @NonNull NetworkSDKInitCallback callback) {
        if (GDTADManager.getInstance().isInitialized()) {
            callback.onInitSuccess();
        } else {
            String appKey = sdkInitInfo.getAdAppId();
            if (TextUtils.isEmpty(appKey)) {
                callback.onInitFailure(TAAdError.genTAAdError(TAAdErrorConst.AD_PLACEMENT_SOURCE_APP_ID_EMPTY));
            } else {
                if (GDTADManager.getInstance().initWith(context, appKey)) {
                    callback.onInitSuccess();
                } else {
                    callback.onInitFailure(TAAdError.genTAAdError(TAAdErrorConst.AD_NETWORK_SDK_INIT_FAIL, sdkInitInfo.getSourceType(), "", "GDT SDK init failed"));
                }
            }
        }
    }
}
