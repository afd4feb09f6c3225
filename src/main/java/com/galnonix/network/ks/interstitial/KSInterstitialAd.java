/*
 * Adapts a Kuaishou SDK interstitial ad to the interstitial adapter interface with a
 * load-then-show flow. loadAd builds a KsScene from the slot id, keeps the first ad the load
 * manager returns and reports the outcome to the NetworkAdLoadListener. show, once an ad is held,
 * forwards click, show and close events to the TaAdListener and displays the ad with sound set
 * from the silent flag captured during load. No orientation is configured, and readiness depends
 * only on an ad having been loaded.
 */
package com.galnonix.network.ks.interstitial;

import app.ads.TaAdListener;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkAdLoadListener;
import com.galnonix.api.TAAdError;
import com.galnonix.api.interstitial.TABaseInterstitialAdAdapter;
import com.galnonix.core.constant.TAAdErrorConst;
import com.galnonix.network.ks.KSUtil;

import java.util.List;
import java.util.Map;

/****
 * 快手插屏广告
 */
public class KSInterstitialAd extends KSBaseInterstitialAd {

    /**
     * Null until the load callback receives a non-empty list.
     */
    private KsInterstitialAd interstitialAd;
    /**
     * Inverse of the source's silent flag, stored by loadAd and read by show.
     */
    private boolean soundEnabled;

    public KSInterstitialAd(TABaseInterstitialAdAdapter tabBanneAdAdapter) {
        super(tabBanneAdAdapter);
    }

    @Override
    public boolean isAdReady() {
        // Only checks that an ad was loaded; the SDK is not asked whether it is still usable, and
        // the field is never cleared after showing.
        return interstitialAd != null;
    }

    @Override
    public void loadAd(Context context, AdSourceCfgInfo sourceCfgInfo, Map<String, Object> extraInfo
            , NetworkAdLoadListener loadListener) {
        String pid = sourceCfgInfo.getAdSlotId();
        soundEnabled = !sourceCfgInfo.isSilent();
        // Neither orientation nor ad count is set on the scene, so the SDK's defaults apply.
        KsScene scene = new KsScene.Builder(KSUtil.parseLong(pid))
                .build();
        // onError wraps the SDK code and message in a TAAdError; success arrives only through
        // onInterstitialAdLoad.
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (loadListener != null) {
                    loadListener.onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_NETWORK_SDK_ERROR_CODE,
                            sourceCfgInfo.getSourceType(), String.valueOf(code), msg));
                }
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adList) {
                // A null or empty list is reported as AD_IS_EMPTY, and any ad loaded earlier stays
                // in place.
                if (adList == null || adList.isEmpty()) {
                    if (loadListener != null) {
                        loadListener.onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_IS_EMPTY,
                                sourceCfgInfo.getSourceType(), "", "KsInterstitialAd list is empty"));
                    }
                    return;
                }
                // Only the first ad is kept; a later successful load replaces it.
                interstitialAd = adList.get(0);
                if (loadListener != null) {
                    loadListener.onAdLoaded();
                }
            }

            // The request count is ignored.
            @Override
            public void onRequestResult(int adNumber) {

            }

        });
    }

    @Override
    public void show(Activity activity, TaAdListener adListener) {
        // When no ad is ready, show returns without calling adListener.
        if (isAdReady()) {
            // Set before each display, replacing any listener from an earlier show.
            interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (adListener != null) {
                        adListener.onAdClick(getTAAdInfo());
                    }
                }

                @Override
                public void onAdShow() {
                    if (adListener != null) {
                        adListener.onAdShow(getTAAdInfo());
                    }
                }

                // Closing is reported from onAdClosed only; onPageDismiss below is left empty.
                @Override
                public void onAdClosed() {
                    if (adListener != null) {
                        adListener.onAdClosed(getTAAdInfo());
                    }
                }

                @Override
                public void onPageDismiss() {

                }

                // Video play errors, skips, play start and play end are not forwarded to the
                // caller.
                @Override
                public void onVideoPlayError(int code, int extra) {

                }

                @Override
                public void onSkippedAd() {

                }

                @Override
                public void onVideoPlayEnd() {

                }

                @Override
                public void onVideoPlayStart() {

                }
            });

            // Only sound is configured at show time, from the value loadAd captured.
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                    .videoSoundEnable(soundEnabled)
                    .build();
            interstitialAd.showInterstitialAd(activity, playConfig);
        }
    }
}
