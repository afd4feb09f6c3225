/*
 * Initializes the KS ad SDK for the interstitial, native, reward video and splash adapters in this
 * package, and reports the outcome through the supplied callback. A single lazily created instance
 * holds an atomic flag. Once a call succeeds, later calls report success at once without touching
 * the SDK. Before calling the SDK's init, the code reads the SDK's own private static init flag by
 * reflection, so an SDK already initialized elsewhere counts as success instead of being
 * initialized again.
 */
package com.galnonix.network.ks;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.galnonix.api.NetworkSDKInitCallback;
import com.galnonix.api.NetworkSDKInitInfo;
import com.galnonix.api.TAAdError;
import com.galnonix.core.constant.TAAdErrorConst;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

public class KSTAInitManager {

    /**
     * The holder class loads on the first getInstance call, so class initialization creates the
     * single instance lazily and only once.
     */
    static final class InstanceHolder {
        static final KSTAInitManager instance = new KSTAInitManager();
    }

    private KSTAInitManager() {
    }

    public static KSTAInitManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Set only after a successful init or after finding the SDK already initialized, and never
     * reset, so a failed attempt can be retried by a later call.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);

    public void initSDK(Context context, NetworkSDKInitInfo initInfo, @NonNull NetworkSDKInitCallback callback) {
        if (initialized.get()) {
            callback.onInitSuccess();
            return;
        }

        String adAppId = initInfo.getAdAppId();
        // A null or empty app id fails before any SDK work and leaves the flag false.
        if (TextUtils.isEmpty(adAppId)) {
            callback.onInitFailure(
                    TAAdError.genTAAdError(TAAdErrorConst.AD_PLACEMENT_SOURCE_APP_ID_EMPTY));
            return;
        }

        String errMsg = null;
        try {
            //检测是否已经初始化
            Class<?> ksAdSDKClz = Class.forName("com.kwad.sdk.api.KsAdSDK");
            // Reads the SDK's private static sInited AtomicBoolean; if the field is missing or has
            // another type, the exception is caught and reported as a failure instead of falling
            // back to a plain init.
            Field ksAdSdkUtsless = ksAdSDKClz.getDeclaredField("sInited");
            ksAdSdkUtsless.setAccessible(true);
            boolean declared = ((AtomicBoolean) ksAdSdkUtsless.get(null)).get();
            boolean result;
            if (!declared) {
                SdkConfig sdkConfig = new SdkConfig.Builder()
                        .appId(adAppId)
                        .build();
                result = KsAdSDK.init(context, sdkConfig);
            } else {
                result = true;
            }
            if (result) {
                initialized.set(true);
            } else {
                // A false return from init leaves the flag unset, and this message reaches the
                // failure callback.
                errMsg = "KS SDK init failed";
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception message may be null, in which case the failure error carries no
            // message.
            errMsg = e.getMessage();
        }
        // Success is judged by the shared flag rather than a local result, so the early-return
        // path and this path agree.
        if (initialized.get()) {
            callback.onInitSuccess();
        } else {
            callback.onInitFailure(TAAdError.genTAAdError(TAAdErrorConst.AD_NETWORK_SDK_INIT_FAIL,
                    initInfo.getSourceType(), "", errMsg));
        }
    }
}
