/*
 * Loads and shows one Toutiao interaction express interstitial, a template ad that the SDK renders
 * itself. loadAd takes its width from the optional "size_width" entry or from the screen, and
 * derives the height from the placement size's proportions. It keeps the first returned ad in
 * expressAd. show attaches an interaction listener and calls render(). The ad is put on screen
 * only from the render-success callback, and a render failure is reported as a close.
 */
package com.galnonix.network.tt.interstitial;

import app.ads.TaAdListener;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkAdLoadListener;
import com.galnonix.api.TAAdError;
import com.galnonix.core.constant.TAAdErrorConst;
import com.galnonix.network.tt.TTBannerSize;
import com.galnonix.network.tt.TTTAInterstitialAdAdapter;
import com.galnonix.network.tt.TTUtil;

import java.util.List;
import java.util.Map;

/**
 * Toutiao interaction express interstitial ads.
 */
public class TTTAInteractionExpressInterstitialAd extends TTTABaseInterstitialAd {
    /**
     * Loaded express ad.
     */
    private TTNativeExpressAd expressAd;

    public TTTAInteractionExpressInterstitialAd(TTTAInterstitialAdAdapter adapter) {
        super(adapter);
    }

    @Override
    public boolean isAdReady() {
        return expressAd != null;
    }

    @Override
    public void loadAd(Context context, final AdSourceCfgInfo adSourceCfgInfo, Map<String, Object> data, final NetworkAdLoadListener loadListener) {
        String slotId = adSourceCfgInfo.getAdSlotId();

        // A missing key leaves width at 0. A null or non-Integer value makes the cast throw; the
        // exception is logged, width stays 0 and the screen width below takes over.
        int width = 0;
        try {
            if (data != null) {
                if (data.containsKey("size_width")) {
                    width = (int) data.get("size_width");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zero or negative widths fall back to the display width in pixels.
        if (width <= 0) {
            width = (int) context.getResources().getDisplayMetrics().widthPixels;
        }

        // The height is computed in the same pixel unit as the width; both are converted by
        // TTUtil.px2dp when the slot is built.
        int height = calculateHeight(width, adSourceCfgInfo.getPlacementSize());

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        ttAdNative.loadInteractionExpressAd(new AdSlot.Builder()
                .setCodeId(slotId)
                .setOrientation(1)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(TTUtil.px2dp(context, width), TTUtil.px2dp(context, height))
                .build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errCode, String msg) {
                if (loadListener != null) {
                    loadListener.onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_NETWORK_SDK_ERROR_CODE
                            , adSourceCfgInfo.getSourceType(), String.valueOf(errCode), msg));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result is reported as AD_IS_EMPTY with an empty SDK code, so the
                // caller gets an error rather than a success with nothing to show.
                if (list == null || list.isEmpty()) {
                    if (loadListener != null) {
                        loadListener.onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_IS_EMPTY
                                , adSourceCfgInfo.getSourceType(), "", "TTNativeExpressAd list is empty"));
                    }
                    return;
                }
                // Only the first ad is kept; any others in the list are dropped.
                expressAd = list.get(0);
                if (loadListener != null) {
                    loadListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void show(final Activity activity, final TaAdListener adListener) {
        // Does nothing, and calls no listener, when no ad has been loaded.
        if (isAdReady()) {

            expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                @Override
                public void onAdDismiss() {
                    if (adListener != null) {
                        adListener.onAdClosed(getTAAdInfo());
                    }
                }

                @Override
                public void onAdClicked(View view, int type) {
                    if (adListener != null) {
                        adListener.onAdClick(getTAAdInfo());
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    if (adListener != null) {
                        adListener.onAdShow(getTAAdInfo());
                    }
                }

                // A render failure is reported to the listener as onAdClosed, since the ad will
                // not appear.
                @Override
                public void onRenderFail(View view, String msg, int code) {
                    if (adListener != null) {
                        adListener.onAdClosed(getTAAdInfo());
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // The interstitial is shown only here, after a successful render, so it
                    // appears only once its view has been built.
                    expressAd.showInteractionExpressAd(activity);
                }
            });

            // render() is called after the listener is set, so the render result reaches the
            // callbacks above.
            expressAd.render();
        }
    }

    /**
     * Looks up the placement size through TTBannerSize.getTTBannerSize with SIZE1x1 as the second
     * argument, then scales width by that size's height-to-width ratio. The integer arithmetic
     * multiplies first, then divides and truncates: width 1080 with a size of 600 by 500 gives
     * 1080*500/600 = 900.
     */
    private int calculateHeight(int width, int placementSize) {
        TTBannerSize bannerSize = TTBannerSize.getTTBannerSize(placementSize, TTBannerSize.SIZE1x1);
        return width * bannerSize.getHeight() / bannerSize.getWidth();
    }
}
