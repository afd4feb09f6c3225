/*
 * Resolves an ad ID through AdConfigHelper.getValueForType1 and hands it to an AdIdCallback. When
 * the value is already there it returns at once; otherwise a CountDownTimer polls until the value
 * appears or time runs out. Every success path goes through notifyAdIdReady, and a timeout goes to
 * onError with "TimeOut". A null callback makes the lookup silent. isAdSdkPackage is a separate
 * package-name check.
 */
package com.to.tosdk;

import android.os.CountDownTimer;
import android.text.TextUtils;

import app.ads.AdConfigHelper;

import com.app.base.common.Logger;

/**
 * 广告ID获取工具类
 */
public class AdIdHelper {
    private static final String TAG = "ToAdHelper";

    /**
     * 广告ID回调接口
     */
    public interface AdIdCallback {
        /**
         * 获取广告ID成功
         *
         * @param adId 广告ID
         */
        void onSuccess(String adId);

        /**
         * 获取广告ID失败
         *
         * @param errorMsg 错误信息
         */
        void onError(String errorMsg);
    }

    /**
     * 获取广告ID
     * 内置10秒超时机制，每200毫秒重试一次
     *
     * @param adId     广告ID
     * @param callback 回调对象
     */
    public static void fetchAdId(String adId, AdIdCallback callback) {
        // A non-empty value ends the call synchronously, so the callback runs before fetchAdId
        // returns and no timer is created.
        String idForType = AdConfigHelper.getInstance().getValueForType1(adId);
        if (!TextUtils.isEmpty(idForType)) {
            notifyAdIdReady(callback, adId, idForType);
            return;
        }

        // The timer posts its callbacks through the calling thread's Looper; 10 * 1000 ms in total
        // with a 200 ms interval gives about 50 checks.
        CountDownTimer timer = new CountDownTimer(10 * 1000, 200) {
            @Override
            public void onTick(long l) {
                String idForType = AdConfigHelper.getInstance().getValueForType1(adId);
                if (!TextUtils.isEmpty(idForType)) {
                    notifyAdIdReady(callback, adId, idForType);
                    // Cancelling after the first hit stops later ticks and onFinish, so onSuccess
                    // is delivered only once.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // One last check at expiry, so a value that shows up after the final tick still
                // counts as success.
                String idForType = AdConfigHelper.getInstance().getValueForType1(adId);
                if (!TextUtils.isEmpty(idForType)) {
                    notifyAdIdReady(callback, adId, idForType);
                } else {
                    if (callback != null) {
                        Logger.debug("ToSdk", AdIdHelper.TAG, "onGetAdIdFailure", adId);
                        callback.onError("TimeOut");
                    }
                }
            }
        };
        timer.start();
    }

    /**
     * 通知广告ID就绪
     *
     * @param callback 回调对象
     * @param aid      透传的 ID
     * @param adId     广告ID
     */
    private static void notifyAdIdReady(AdIdCallback callback, String aid, String adId) {
        if (callback != null) {
            Logger.debug("ToSdk", AdIdHelper.TAG, "onGetAdIdSuccess", aid, adId);
            callback.onSuccess(adId);
        }
    }

    public static boolean isAdSdkPackage(String callingPackage) {
        if (TextUtils.isEmpty(callingPackage)) {
            return false;
        }
        // This is a substring match, so a name such as "com.kwad.sdk.core" also returns true; null
        // or empty input already returned false above.
        return callingPackage.contains("com.sigmob.sdk")
                || callingPackage.contains("com.mintegral.msdk")
                || callingPackage.contains("com.qq.e.ads")
                || callingPackage.contains("com.kwad.sdk")
                || callingPackage.contains("com.bytedance.sdk.openadsdk")
                || callingPackage.contains("com.baidu");
    }
}
