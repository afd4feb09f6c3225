/*
 * Wraps a Kuaishou SDK full-screen video ad behind the interstitial adapter interface. loadAd
 * turns the source configuration into a KsScene, asks the SDK load manager for ads, keeps the
 * first one returned and reports success or failure to the NetworkAdLoadListener. show only acts
 * after a successful load: it attaches a listener that forwards click, close, play-start and
 * play-end events to the caller's TaAdListener, then plays the ad. The sound and orientation
 * settings that show uses are the ones loadAd stored in soundEnabled and screenOrientation.
 */
package com.galnonix.network.ks.interstitial;

import app.ads.TaAdListener;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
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
 * 快手全屏视频广告
 */
public class KSFullScreenVideoInterstitialAd extends KSBaseInterstitialAd {

    /**
     * Set only from the load callback, so it stays null until a non-empty list arrives, and
     * isAdReady and show do nothing before that.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    /**
     * Starts at 0 and is only overwritten when the config orientation is 1 or 2, so a later load
     * with any other value keeps the mapping from the previous load.
     */
    private int screenOrientation = 0;// 配置方向 2 -> 1，1 -> 2，其余为 0
    /**
     * Inverse of the source's silent flag, captured at load time and applied at show time.
     */
    private boolean soundEnabled;

    public KSFullScreenVideoInterstitialAd(TABaseInterstitialAdAdapter tabBanneAdAdapter) {
        super(tabBanneAdAdapter);
    }

    @Override
    public boolean isAdReady() {
        // Also needs the SDK's own isAdEnable check, so an ad that was loaded but that the SDK no
        // longer reports as enabled is treated as not ready.
        return fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable();
    }

    @Override
    public void loadAd(Context context, AdSourceCfgInfo sourceCfgInfo, Map<String, Object> extraInfo
            , NetworkAdLoadListener loadListener) {
        String pid = sourceCfgInfo.getAdSlotId();
        soundEnabled = !sourceCfgInfo.isSilent();
        // Example: config orientation 1 becomes scene orientation 2, and show later passes
        // showLandscape(true); config 2 becomes 1 and plays with showLandscape(false).
        if (sourceCfgInfo.getOrientation() == 2) {
            screenOrientation = 1;
        } else if (sourceCfgInfo.getOrientation() == 1) {
            screenOrientation = 2;
        }
        KsScene scene = new KsScene.Builder(KSUtil.parseLong(pid))
                .screenOrientation(screenOrientation)
                .build();

        // The result is reported only through loadListener from these callbacks, never through a
        // return value.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (loadListener != null) {
                    // The SDK's integer code is turned into a string and sent with the SDK message
                    // under the generic network-error constant.
                    loadListener.onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_NETWORK_SDK_ERROR_CODE,
                            sourceCfgInfo.getSourceType(), String.valueOf(code), msg));
                }
            }

            // The request count is ignored; readiness is decided only by onFullScreenVideoAdLoad.
            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                // A null or empty list counts as a load failure with an empty network code, and
                // fullScreenVideoAd keeps whatever it held before.
                if (adList == null || adList.isEmpty()) {
                    if (loadListener != null) {
                        loadListener.onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_IS_EMPTY,
                                sourceCfgInfo.getSourceType(), "", "KsFullScreenVideoAd list is empty"));
                    }
                    return;
                }
                // Only the first ad is kept and any others are dropped; a later successful load
                // replaces the earlier ad.
                fullScreenVideoAd = adList.get(0);
                if (loadListener != null) {
                    loadListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void show(Activity activity, TaAdListener adListener) {

        // When no ad is ready, show returns without calling any adListener method.
        if (isAdReady()) {
            // The interaction listener is set just before playback, so each call to show replaces
            // the previous one.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (adListener != null) {
                        adListener.onAdClick(getTAAdInfo());
                    }
                }

                @Override
                public void onPageDismiss() {
                    if (adListener != null) {
                        adListener.onAdClosed(getTAAdInfo());
                    }
                }

                // Play errors and skips are not forwarded, so the caller never hears about them.
                @Override
                public void onVideoPlayError(int code, int extra) {

                }

                @Override
                public void onVideoPlayEnd() {
                    if (adListener != null) {
                        adListener.onVideoPlayEnd(getTAAdInfo());
                    }
                }

                // The impression is reported when the video starts playing.
                @Override
                public void onVideoPlayStart() {
                    if (adListener != null) {
                        adListener.onAdShow(getTAAdInfo());
                    }
                }

                @Override
                public void onSkippedVideo() {

                }
            });
            // Built at show time from the values loadAd stored; landscape is chosen only when
            // screenOrientation is 2.
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                    .videoSoundEnable(soundEnabled)
                    .showLandscape(screenOrientation == 2)
                    .build();
            fullScreenVideoAd.showFullScreenVideoAd(activity, playConfig);
        }
    }
}
