/*
 * Loads one native express ad from TTAdSdk for this loader's ad unit and reports the outcome
 * through AdLoadCallback2. requestAd builds an AdSlot, gets a TTAdNative from the SDK's manager
 * and starts the load. SDK errors and empty results both go to onAdError, while the first returned
 * ad is wrapped in TtNativeAdWrap and passed to onAdLoaded. reloadAd instead hands the request to
 * the AdManager singleton.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.to.adsdk.AdManager;
import com.to.adsdk.AdRequest;
import com.app.base.common.Logger;

import java.util.List;

public class TTNativeExpressAdLoader extends BaseAdLoader3<TtNativeAdWrap> {
    private static final String TAG = "ToTTNativeExpressAdLoader";

    public TTNativeExpressAdLoader(Context context, AdRequest adRequest, AdLoadCallback2 callback) {
        super(context, adRequest, callback);
    }

    @Override
    protected void reloadAd(Context context, AdRequest adRequest, final AdLoadCallback2 callback) {
        AdManager.getInstance().load(context, adRequest, callback);
    }

    @Override
    protected void requestAd(@NonNull final AdLoadCallback2 callback) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getAdUnitId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adParams.getTimeoutMs(), adParams.getPriority())
                .setImageAcceptedSize(640, 320)
                .build();

        TTAdManager adManager = TTAdSdk.getAdManager();
        TTAdNative ttAdNative = adManager.createAdNative(context);
        Logger.info("ToSdk", TAG, "开始加载 原生广告", getAdUnitId());
        // SDK failures keep the SDK's own code as a string under error type 3, while an empty
        // result below uses type 1.
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.error("ToSdk", TAG, "loadNativeExpressAd onAdError", code, message, getAdUnitId());
                callback.onAdError(new AdErrorInfo(3, String.valueOf(code), message), getAdInfo());
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    callback.onAdError(new AdErrorInfo(1, String.valueOf(-9996), "ad is empty"), getAdInfo());
                    return;
                }
                Logger.info("ToSdk", TAG, "loadNativeExpressAd onNativeAdLoad", getAdUnitId());
                // Only the first ad is used, in line with setAdCount(1).
                TTNativeExpressAd ad = ads.get(0);
                callback.onAdLoaded(new TtNativeAdWrap(adParams, ad), getAdInfo(), false);
            }
        });
        // onAdRequest runs right after the load is started, without waiting for either listener
        // callback.
        callback.onAdRequest(getAdInfo());
    }
}
