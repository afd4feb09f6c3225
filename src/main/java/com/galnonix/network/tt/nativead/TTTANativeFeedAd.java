/*
 * Loads one Toutiao feed ad that the app draws itself, and wires that drawing to the SDK. loadAd
 * reads the optional "use_dislike" flag and keeps the first returned ad in feedAd. show asks the
 * TaNativeAdListener for a TANativeAdRender and lets it build a view from a TTTANativeAdData
 * wrapper. It then registers the render's click views with the SDK, binds the optional dislike
 * view and reports the view through onRenderSuccess. Dismissal goes through the SDK dislike dialog
 * or a direct tap, depending on useDislike; it removes the stored container from its parent and
 * reports onAdClosed.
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
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkAdLoadListener;
import com.galnonix.api.TAAdError;
import com.galnonix.api.nativead.TABaseNativeAdAdapter;
import com.galnonix.api.nativead.TANativeAdRender;
import com.galnonix.core.constant.TAAdErrorConst;

import java.util.List;
import java.util.Map;

/**
 * Toutiao self-rendering feed ad.
 */
public class TTTANativeFeedAd extends TTTABaseNativeAd {

    /**
     * Loaded feed ad.
     */
    private TTFeedAd feedAd;

    /**
     * Chooses between the SDK dislike dialog and an immediate dismiss. It is false until a load
     * sets it from "use_dislike", and a later load without that key keeps the previous value.
     */
    private boolean useDislike;
    /**
     * Rendered ad view
     */
    private ViewGroup container;

    public TTTANativeFeedAd(TABaseNativeAdAdapter adapter) {
        super(adapter);
    }

    /**
     * Releases the SDK ad but keeps the reference, so isAdReady() still returns true afterwards.
     */
    @Override
    public void destroy() {
        if (feedAd != null) {
            feedAd.destroy();
        }
    }

    @Override
    public boolean isAdReady() {
        return feedAd != null;
    }

    @Override
    public void loadAd(Context context, final AdSourceCfgInfo adSourceCfgInfo, Map<String, Object> data, final NetworkAdLoadListener loadListener) {
        String slotId = adSourceCfgInfo.getAdSlotId();

        // A null or non-Boolean value throws during the cast or unboxing; the exception is logged
        // and useDislike keeps its current value.
        try {
            if (data != null && data.containsKey("use_dislike")) {
                useDislike = (boolean) data.get("use_dislike");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // The image size is fixed at 640 by 320 and one ad is requested; unlike the express ads,
        // no size is taken from data.
        ttAdNative.loadFeedAd(new AdSlot.Builder().setCodeId(slotId)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1)
                .build(), new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int errCode, String msg) {
                if (loadListener != null) {
                    loadListener.onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_NETWORK_SDK_ERROR_CODE
                            , adSourceCfgInfo.getSourceType(), String.valueOf(errCode), msg));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // A null or empty list is reported as AD_IS_EMPTY, so feedAd stays unchanged and
                // the caller gets an error.
                if (list == null || list.isEmpty()) {
                    if (loadListener != null) {
                        loadListener.onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_IS_EMPTY
                                , adSourceCfgInfo.getSourceType(), "", "TTFeedAd list is empty"));
                    }
                    return;
                }
                feedAd = list.get(0);
                if (loadListener != null) {
                    loadListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void show(final Activity activity, final TaNativeAdListener nativeAdListener) {
        // Both a loaded ad and a listener are required, because the listener supplies the
        // renderer; otherwise show returns without any callback.
        if (isAdReady() && nativeAdListener != null) {
            TANativeAdRender adRender = nativeAdListener.getCustomRender(getTAAdInfo());

            // Without a renderer there is nothing to display, so a render failure with the
            // "toutiao" source name is sent and nothing is registered with the SDK.
            if (adRender == null) {
                nativeAdListener.onRenderFail(getTAAdInfo(), TAAdError.genTAAdError(TAAdErrorConst.AD_RENDER_FAIL, "toutiao"
                        , "", "no TANativeAdRender implementation"));
                return;
            }

            // getClickViews and getDislikeView are read after onRenderView, once the renderer has
            // built its view.
            ViewGroup view = adRender.onRenderView(activity, new TTTANativeAdData(feedAd));

            List<View> clickViews = adRender.getClickViews();
            View dislikeView = adRender.getDislikeView();

            // The same list is registered as both the click views and the creative click views.
            feedAd.registerViewForInteraction(view, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
                // Plain clicks are not forwarded; only onAdCreativeClick below reports onAdClick.
                @Override
                public void onAdClicked(View view, TTNativeAd ttNativeAd) {

                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                    if (nativeAdListener != null) {
                        nativeAdListener.onAdClick(getTAAdInfo());
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ttNativeAd) {
                    if (nativeAdListener != null) {
                        nativeAdListener.onAdShow(getTAAdInfo());
                    }
                }
            });

            // The dislike wiring is skipped when the renderer offers no dislike view.
            if (dislikeView != null) {
                bindDislikeClick(activity, dislikeView, feedAd, nativeAdListener);
            }

            // Stored before onRenderSuccess, so a dismissal can find the view it has to remove.
            container = view;

            // Success is reported synchronously inside show, unlike the express ad, where it waits
            // for the SDK's render callback.
            nativeAdListener.onRenderSuccess(view, getTAAdInfo());
        }
    }

    /**
     * Setting up Dislike Click
     */
    private void bindDislikeClick(final Activity activity, View dislikeView, TTFeedAd ad, final TaNativeAdListener nativeAdListener) {
        // With useDislike set, a tap opens the SDK's dislike dialog and the ad is removed only
        // when a reason is selected. Without it, a tap dismisses the ad at once.
        if (useDislike) {
            //Get Dislike control
            final TTAdDislike dislikeDialog = ad.getDislikeDialog(activity);
            dislikeDialog.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int value, String msg, boolean enforce) {
                    dismissAd(nativeAdListener);
                }

                @Override
                public void onCancel() {

                }
            });
            dislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dislikeDialog != null) {
                        dislikeDialog.showDislikeDialog();
                    }

                }
            });
        } else {
            dislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAd(nativeAdListener);
                }
            });
        }
    }

    /**
     * Ad closure
     */
    private void dismissAd(TaNativeAdListener nativeAdListener) {
        //Remove this ad
        if (container != null) {
            // The view is removed only when its parent is a ViewGroup, and removal errors are
            // logged. onAdClosed is still sent whenever a listener is given, even if container is
            // null.
            if (container.getParent() != null && container.getParent() instanceof ViewGroup) {
                try {
                    ((ViewGroup) container.getParent()).removeView(container);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (nativeAdListener != null) {
            nativeAdListener.onAdClosed(getTAAdInfo());
        }
    }
}
