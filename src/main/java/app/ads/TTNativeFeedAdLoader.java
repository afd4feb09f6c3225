/*
 * Requests a single feed ad through TTAdSdk for the base loader and wraps the first result in
 * FeedAdWrap before passing it to the callback. Errors are forwarded with code 3, and reloadAd
 * sends the same request back through AdManager.load.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.app.base.common.Logger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.to.adsdk.AdManager;
import com.to.adsdk.AdRequest;

import java.util.List;

public class TTNativeFeedAdLoader extends BaseAdLoader3<FeedAdWrap> {

    private static final String TAG = "ToTTNativeFeedAdLoader";

    public TTNativeFeedAdLoader(Context context, AdRequest request, AdLoadCallback2 callback) {
        super(context, request, callback);
    }

    @Override
    protected void requestAd(@NonNull final AdLoadCallback2 callback) {
        // One ad, deep links allowed, images accepted at 640 by 320.
        AdSlot slot = (new AdSlot.Builder()).setCodeId(getAdUnitId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .build();
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(context);
        adNativeLoader.loadFeedAd(slot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                Logger.error("ToSdk", TAG, "loadFeedAd onAdError", errorCode, errorMsg, getAdUnitId());
                // Errors become code 3 and carry the SDK's code as a string.
                callback.onAdError(new AdErrorInfo(3, String.valueOf(errorCode), errorMsg), getAdInfo());
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                Logger.debug("ToSdk", TAG, "loadFeedAd onFeedAdLoad", getAdUnitId());
                // A null or empty list produces no callback at all; only the first ad is wrapped,
                // with this loader's adParams.
                if (null != ads && !ads.isEmpty()) {
                    TTFeedAd ad = ads.get(0);
                    callback.onAdLoaded(new FeedAdWrap(context, adParams, ad), getAdInfo(), false);
                }
            }
        });
        // onAdRequest fires right after the load call is issued, not when it completes.
        callback.onAdRequest(getAdInfo());
    }

    @Override
    protected void reloadAd(Context context, AdRequest request, AdLoadCallback2 callback) {
        AdManager.getInstance().load(context, request, callback);
    }
}
