/*
 * Loads one full-screen video interstitial from the Toutiao SDK and plays it on request. loadAd
 * builds an ad slot sized to the whole screen. The SDK's load callback then stores the ad in
 * fullScreenVideoAd and reports either success or an SDK error to the NetworkAdLoadListener. show
 * only has an effect once that field is set. It attaches an interaction listener that forwards
 * show, click, close and completion events to the TaAdListener with getTAAdInfo(), then starts
 * playback.
 */
package com.galnonix.network.tt.interstitial;

import app.ads.TaAdListener;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkAdLoadListener;
import com.galnonix.api.TAAdError;
import com.galnonix.core.constant.TAAdErrorConst;
import com.galnonix.network.tt.TTTAInterstitialAdAdapter;
import com.galnonix.network.tt.TTUtil;

import java.util.Map;

/**
 * Toutiao full-screen video interstitial ad.
 */
public class TTTAFullScreenVideoInterstitialAd extends TTTABaseInterstitialAd {

    /**
     * Loaded full-screen video ad.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    public TTTAFullScreenVideoInterstitialAd(TTTAInterstitialAdAdapter adapter) {
        super(adapter);
    }

    @Override
    public boolean isAdReady() {
        // Becomes non-null once any load delivers an ad; nothing in this class resets it, so it
        // stays true after the ad has been shown.
        return fullScreenVideoAd != null;
    }

    @Override
    public void loadAd(Context context, final AdSourceCfgInfo adSourceCfgInfo, Map<String, Object> data, final NetworkAdLoadListener loadListener) {
        String slotId = adSourceCfgInfo.getAdSlotId();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);

        int width;
        int height;
        // The accepted size is the full display in pixels, converted by TTUtil.px2dp before it
        // goes into the slot; a 1080 by 2340 screen, for example, is passed as px2dp(1080) by
        // px2dp(2340).
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
        // The load is asynchronous: loadAd returns at once and the outcome arrives later through
        // the callbacks below.
        ttAdNative.loadFullScreenVideoAd(new AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .setExpressViewAcceptedSize(TTUtil.px2dp(context, width), TTUtil.px2dp(context, height))
                .build(), new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int errCode, String msg) {
                if (loadListener != null) {
                    // SDK failures are wrapped under AD_NETWORK_SDK_ERROR_CODE with the configured
                    // source type, keeping the SDK's numeric code as a string together with its
                    // message.
                    loadListener.onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_NETWORK_SDK_ERROR_CODE
                            , adSourceCfgInfo.getSourceType(), String.valueOf(errCode), msg));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The ad is stored before notifying, so isAdReady() already returns true while
                // onAdLoaded runs.
                fullScreenVideoAd = ad;
                if (loadListener != null) {
                    loadListener.onAdLoaded();
                }
            }

            // Cache notifications are ignored; readiness is signalled only by the load callback
            // above.
            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }

    @Override
    public void show(final Activity activity, final TaAdListener adListener) {
        // With no loaded ad, show returns without calling the listener.
        if (isAdReady()) {

            // The listener is attached before playback starts, so it receives the events of this
            // showing.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onAdShow() {
                    if (adListener != null) {
                        adListener.onAdShow(getTAAdInfo());
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    // Taps on the video bar are what this ad reports as clicks.
                    if (adListener != null) {
                        adListener.onAdClick(getTAAdInfo());
                    }
                }

                @Override
                public void onAdClose() {
                    if (adListener != null) {
                        adListener.onAdClosed(getTAAdInfo());
                    }
                }

                @Override
                public void onVideoComplete() {
                    if (adListener != null) {
                        adListener.onVideoPlayEnd(getTAAdInfo());
                    }
                }

                // Skips are not forwarded to the TaAdListener.
                @Override
                public void onSkippedVideo() {

                }
            });

            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }
}
