/*
 * Loads and shows KS splash ads for the platform's splash adapter base. A load builds a scene from
 * the slot id and asynchronously stores the returned ad, reporting to the base class through
 * onAdLoaded or onAdLoadError. A show asks the stored ad for a view wired to an interaction
 * listener and adds that view to the caller's container. Readiness depends on the stored ad still
 * being enabled.
 */
package com.galnonix.network.ks;

import ads.SplashAdListener;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkSDKInitCallback;
import com.galnonix.api.NetworkSDKInitInfo;
import com.galnonix.api.TAAdError;
import com.galnonix.api.splash.TABaseSplashAdAdapter;
import com.galnonix.core.constant.TAAdErrorConst;
import com.galnonix.core.log.AdLog;

import java.util.Map;

public class KSTASplashAdAdapter extends TABaseSplashAdAdapter {
    /**
     * Set only by a successful load callback and never cleared, so isAdReady relies on the ad's
     * own enabled state.
     */
    private KsSplashScreenAd splashAd;

    @Override
    protected void initNetworkSDK(Context context, NetworkSDKInitInfo initInfo, @NonNull NetworkSDKInitCallback callback) {
        KSTAInitManager.getInstance().initSDK(context, initInfo, callback);
    }

    @Override
    public boolean isAdReady() {
        if (splashAd != null) {
            return splashAd.isAdEnable();
        }
        return false;
    }

    @Override
    protected void loadNetworkAd(Context context, AdSourceCfgInfo adSourceCfgInfo, Map<String, Object> serverInfo) {
        String adSlotId = adSourceCfgInfo.getAdSlotId();
        // Unlike the reward video adapter, the splash scene sets no orientation.
        KsScene ksScene = new KsScene.Builder(KSUtil.parseLong(adSlotId)).build();
        // Load results arrive asynchronously; onRequestResult is ignored.
        KsAdSDK.getLoadManager().loadSplashScreenAd(ksScene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int ec, String errMsg) {
                onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_NETWORK_SDK_ERROR_CODE, adSourceCfgInfo.getSourceType(),
                        ec + "", errMsg));
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                // A null ad is reported as AD_IS_EMPTY, like an empty list in the other KS adapters.
                if (ksSplashScreenAd == null) {
                    onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_IS_EMPTY, adSourceCfgInfo.getSourceType(),
                            "", "KsSplashScreenAd is null"));
                    return;
                }
                splashAd = ksSplashScreenAd;
                onAdLoaded();
            }
        });
    }

    @Override
    protected void show(Activity activity, ViewGroup container, SplashAdListener listener) {
        if (isAdReady()) {
            // The view is created on each show, with its listener bound to that show's listener.
            View splashView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {

                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onAdClick(getTAAdInfo());
                    }
                }

                @Override
                public void onAdShowEnd() {
                    if (listener != null) {
                        // Normal end, show error and skip all map to onAdDismiss, so the caller
                        // cannot tell which one happened.
                        listener.onAdDismiss(getTAAdInfo());
                    }
                }

                @Override
                public void onAdShowError(int i, String s) {
                    if (listener != null) {
                        // The show error code and message are dropped; the caller sees a plain
                        // dismiss.
                        listener.onAdDismiss(getTAAdInfo());
                    }

                }

                @Override
                public void onAdShowStart() {
                    if (listener != null) {
                        listener.onAdShow(getTAAdInfo());
                    }

                }

                @Override
                public void onSkippedAd() {
                    if (listener != null) {
                        listener.onAdDismiss(getTAAdInfo());
                    }

                }

                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }

                @Override
                public void onDownloadTipsDialogCancel() {

                }
            });

            // If the view or container is null, the failure is only logged and the listener gets
            // no callback.
            if (splashView != null && container != null) {
                // MATCH_PARENT in both directions makes the splash view fill the container.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                container.addView(splashView, layoutParams);
            } else {
                AdLog.e("KsSplashScreenAd.getView or container is null");
            }
        }
    }
}
