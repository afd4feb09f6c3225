/*
 * Loads and shows KS reward video ads for the platform's reward video adapter base. A load stores
 * the sound setting and a mapped orientation in fields. It then requests ads asynchronously and
 * keeps the first returned ad, reporting the result to the base class through onAdLoaded or
 * onAdLoadError. A show attaches a fresh interaction listener and plays the stored ad with the
 * saved sound and orientation settings, so show depends on state left by the last load.
 */
package com.galnonix.network.ks;

import ads.TaRewardVideoAdListener;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkSDKInitCallback;
import com.galnonix.api.NetworkSDKInitInfo;
import com.galnonix.api.TAAdError;
import com.galnonix.api.rewardvideo.TABaseRewardVideoAdAdapter;
import com.galnonix.core.constant.TAAdErrorConst;

import java.util.List;
import java.util.Map;

public class KSTARewardVideoAdAdapter extends TABaseRewardVideoAdAdapter {

    /**
     * Derived from the silent flag on each load and read only at show time.
     */
    private boolean soundEnabled;
    /**
     * Only config orientations 1 and 2 overwrite this, so any other value keeps the result of an
     * earlier load, or 0 on the first.
     */
    private int screenOrientation = 0;
    private KsRewardVideoAd rewardVideoAd;

    @Override
    protected void initNetworkSDK(Context context, NetworkSDKInitInfo initInfo, @NonNull NetworkSDKInitCallback callback) {
        KSTAInitManager.getInstance().initSDK(context, initInfo, callback);
    }

    @Override
    public boolean isAdReady() {
        if (rewardVideoAd != null) {
            return rewardVideoAd.isAdEnable();
        }
        return false;
    }

    @Override
    protected void loadNetworkAd(Context context, AdSourceCfgInfo adSourceCfgInfo, Map<String, Object> serverInfo) {
        String adSlotId = adSourceCfgInfo.getAdSlotId();
        soundEnabled = !adSourceCfgInfo.isSilent();
        // map the configured orientation to the KS scene orientation value
        if (adSourceCfgInfo.getOrientation() == 2) {
            // Config 2 becomes scene value 1, and config 1 becomes 2, which show treats as
            // landscape.
            screenOrientation = 1;
        } else if (adSourceCfgInfo.getOrientation() == 1) {
            screenOrientation = 2;
        }
        // The slot id string is converted to the numeric id the scene builder takes.
        KsScene ksScene = new KsScene.Builder(KSUtil.parseLong(adSlotId))
                .screenOrientation(screenOrientation)
                .build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(ksScene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int ec, String errMsg) {
                // The SDK's int error code is passed on as a string, together with its message.
                onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_NETWORK_SDK_ERROR_CODE, adSourceCfgInfo.getSourceType(),
                        ec + "", errMsg));
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                if (list == null || list.isEmpty()) {
                    onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_IS_EMPTY, adSourceCfgInfo.getSourceType(),
                            "", "KsRewardVideoAd list is empty"));
                    return;
                }
                // Only the first ad of the list is kept; any others are dropped.
                rewardVideoAd = list.get(0);
                onAdLoaded();
            }
        });

    }

    @Override
    protected void show(Activity activity, TaRewardVideoAdListener listener) {
        // If no ad is loaded or the ad is no longer enabled, show does nothing and the listener
        // gets no callback.
        if (isAdReady()) {
            // The interaction listener is set on each show, so events go to that show's listener.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onAdClick(getTAAdInfo());
                    }
                }

                @Override
                public void onPageDismiss() {
                    if (listener != null) {
                        listener.onAdClosed(getTAAdInfo());
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    if (listener != null) {
                        // Both SDK error ints are passed as strings, and the source is the literal
                        // "kshou" rather than the config's source type.
                        listener.onRewardVideoError(getTAAdInfo(), TAAdError.genTAAdError(TAAdErrorConst.AD_VIDEO_PLAY_ERROR,
                                "kshou", String.valueOf(i), String.valueOf(i1)));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    if (listener != null) {
                        listener.onRewardVideoPlayEnd(getTAAdInfo());
                    }
                }

                public void onVideoSkipToEnd(long l) {

                }

                @Override
                public void onVideoPlayStart() {
                    if (listener != null) {
                        // The platform's show event fires when video playback starts.
                        listener.onAdShow(getTAAdInfo());
                    }
                }

                @Override
                public void onRewardVerify() {
                    if (listener != null) {
                        listener.onAdReward(getTAAdInfo());
                    }
                }
            });

            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                    .videoSoundEnable(soundEnabled)
                    .showLandscape(screenOrientation == 2)
                    .build();
            rewardVideoAd.showRewardVideoAd(activity, playConfig);
        }
    }
}
