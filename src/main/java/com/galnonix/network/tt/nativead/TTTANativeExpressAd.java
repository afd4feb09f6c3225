/*
 * Loads one Toutiao native express ad, which the SDK renders from a template into a view, and
 * hands that view to a TaNativeAdListener. loadAd sizes the slot from the optional "size_width"
 * and "size_height" entries, falling back to the screen width, and keeps the first ad in
 * expressAd. show binds a dislike callback, attaches an interaction listener and calls render().
 * The rendered view arrives in onRenderSuccess, where it is stored in adView and passed on to the
 * listener. A later dislike selection removes that same view from its parent and reports a close.
 */
package com.galnonix.network.tt.nativead;

import app.ads.TaNativeAdListener;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkAdLoadListener;
import com.galnonix.api.TAAdError;
import com.galnonix.api.nativead.TABaseNativeAdAdapter;
import com.galnonix.core.constant.TAAdErrorConst;
import com.galnonix.network.tt.TTUtil;

import java.util.List;
import java.util.Map;

/**
 * Toutiao native express (template-rendered) ad.
 */
public class TTTANativeExpressAd extends TTTABaseNativeAd {

    /**
     * Loaded express ad.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Rendered ad view
     */
    private View adView;

    public TTTANativeExpressAd(TABaseNativeAdAdapter adapter) {
        super(adapter);
    }

    /**
     * Releases the SDK ad but keeps the reference, so isAdReady() still returns true afterwards.
     */
    @Override
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @Override
    public boolean isAdReady() {
        return expressAd != null;
    }

    @Override
    public void loadAd(Context context, final AdSourceCfgInfo adSourceCfgInfo, Map<String, Object> data, final NetworkAdLoadListener loadListener) {
        String slotId = adSourceCfgInfo.getAdSlotId();

        int width = 0;
        int height = 0;
        // Each key is read in its own try block, so a bad width entry still lets a valid height
        // through and the reverse. A missing, null or non-Integer value leaves the default of 0.
        if (data != null) {
            try {
                if (data.containsKey("size_width")) {
                    width = (int) data.get("size_width");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (data.containsKey("size_height")) {
                    height = (int) data.get("size_height");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Width falls back to the display width, but height has no fallback and is only clamped at
        // 0. When no height is given, 0 is passed through px2dp to the SDK.
        if (width <= 0) {
            width = context.getResources().getDisplayMetrics().widthPixels;
        }
        if (height < 0) {
            height = 0;
        }

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // setAdCount(1) asks for a single ad, and only list.get(0) is used from the result.
        ttAdNative.loadNativeExpressAd(new AdSlot.Builder().setCodeId(slotId)
                .setSupportDeepLink(true)
                .setAdCount(1)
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
                // An empty or null list becomes an AD_IS_EMPTY error instead of a load success.
                if (list == null || list.isEmpty()) {
                    if (loadListener != null) {
                        loadListener.onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_IS_EMPTY
                                , adSourceCfgInfo.getSourceType(), "", "TTNativeExpressAd list is empty"));
                    }
                    return;
                }
                // The ad is stored first, so isAdReady() is true during onAdLoaded.
                expressAd = list.get(0);
                if (loadListener != null) {
                    loadListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void show(final Activity activity, final TaNativeAdListener nativeAdListener) {

        // Nothing happens, and no listener is called, when no ad is loaded.
        if (isAdReady()) {
            // The dislike callback is bound before rendering, so it is already in place when the
            // view appears.
            bindDislike(activity, expressAd, nativeAdListener);

            expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    if (nativeAdListener != null) {
                        nativeAdListener.onAdClick(getTAAdInfo());
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    if (nativeAdListener != null) {
                        nativeAdListener.onAdShow(getTAAdInfo());
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    if (nativeAdListener != null) {
                        // Render failures use the literal source name "toutiao" rather than the
                        // configured source type, and keep the SDK code as a string.
                        nativeAdListener.onRenderFail(getTAAdInfo(), TAAdError.genTAAdError(TAAdErrorConst.AD_RENDER_FAIL, "toutiao"
                                , String.valueOf(code), msg));
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // Kept so that a later dislike selection can remove exactly this view.
                    adView = view;
                    if (nativeAdListener != null) {
                        nativeAdListener.onRenderSuccess(view, getTAAdInfo());
                    }
                }
            });

            // Rendering is asynchronous; the outcome arrives through onRenderSuccess or
            // onRenderFail above.
            expressAd.render();
        }
    }

    /**
     * Set up the Dislike callback
     *
     * @param activity           The page where the advertisement is located
     */
    private void bindDislike(Activity activity, TTNativeExpressAd ad, final TaNativeAdListener nativeAdListener) {
        // The dislike UI is tied to the activity passed to show.
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // If rendering never succeeded, adView is null and only onAdClosed is sent. Errors
                // during removal are logged and do not stop the close callback.
                if (adView != null) { //Remove this ad
                    if (adView.getParent() != null && adView.getParent() instanceof ViewGroup) {
                        try {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (nativeAdListener != null) {
                    nativeAdListener.onAdClosed(getTAAdInfo());
                }
            }

            // Cancelling the dislike UI leaves the ad in place and sends nothing.
            @Override
            public void onCancel() {

            }
        });
    }
}
