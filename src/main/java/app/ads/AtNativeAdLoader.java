/*
 * Loads one native feed ad through the ATNative SDK for the placement the base loader supplies,
 * and reports the outcome through an AdLoadCallback2. requestAd builds the ATNative with a load
 * listener, attaches local extras, starts the request and then reports the request right away.
 * Success or failure arrives later through the listener. reloadAd hands a fresh load to the shared
 * AdManager instead of reusing this loader.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.to.adsdk.AdManager;
import com.to.adsdk.AdRequest;
import com.app.base.common.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * ATNative原生信息流广告加载器
 */
public class AtNativeAdLoader extends AtAdLoader<ATNativeAdWrap> {
    private static final String LOG_TAG = "ToATNativeAdLoader";
    /**
     * Replaced on every requestAd call; the success listener reads this field back, so it must
     * hold the instance that issued the request when onNativeAdLoaded fires.
     */
    private ATNative atNative;

    public AtNativeAdLoader(Context context, AdRequest adParams, AdLoadCallback2<ATNativeAdWrap> callback) {
        super(context, adParams, callback);
    }

    @Override
    protected void requestAd(@NonNull final AdLoadCallback2<ATNativeAdWrap> callback) {
        atNative = new ATNative(context, getPlacementId(), new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Logger.error("ToSdk",LOG_TAG, "loadNativeAd onNativeAdLoadFail", adError.getCode(), adError.getDesc(), getPlacementId());
                callback.onAdError(new AdErrorInfo(adError), getDefaultAdInfo());
            }

            @Override
            public void onNativeAdLoaded() {
                Logger.info("ToSdk",LOG_TAG, "loadNativeAd onNativeAdLoaded", getPlacementId());
                // The wrapper keeps the same ATNative that loaded, and the ad info comes from that
                // instance's current top-ranked ad status; the false flag is passed unchanged to
                // the callback.
                callback.onAdLoaded(new ATNativeAdWrap(atNative, adParams), getAdInfoOf(atNative.checkAdStatus().getATTopAdInfo()), false);
            }
        });
        Logger.info("ToSdk",LOG_TAG, "ATNativeAdWrap", adParams.getTimeoutMs(), adParams.getPriority());
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", adParams.getTimeoutMs());
        localExtra.put("key_height", adParams.getPriority());
        // A priority of 0 adds two extra size hints: an image height of 0 and a wrap-content
        // height.
        if (adParams.getPriority() == 0) {
            localExtra.put("tt_image_height", 0);
            localExtra.put("gdtad_height", ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        atNative.setLocalExtra(localExtra);
        atNative.makeAdRequest();
        // Reported right after makeAdRequest returns, with the default ad info, whatever the later
        // load result turns out to be.
        callback.onAdRequest(getDefaultAdInfo());
    }

    @Override
    protected void reloadAd(Context context, AdRequest adParams, AdLoadCallback2<ATNativeAdWrap> callback) {
        // The retry goes through AdManager with the given context, request and callback rather
        // than calling requestAd on this loader again.
        AdManager.getInstance().load(context, adParams, callback);
    }
}
