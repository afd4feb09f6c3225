/*
 * Adapts a Kuaishou SDK feed ad whose view the SDK builds itself to the native adapter interface.
 * loadAd requests a single ad for the slot, keeps the first result and reports to the
 * NetworkAdLoadListener. show applies the sound setting stored during load and registers a
 * listener that maps click, show and dislike to the caller's TaNativeAdListener. It then hands the
 * SDK-built view to the caller through onRenderSuccess, or reports onRenderFail when no view is
 * produced.
 */
package com.galnonix.network.ks.nativead;

import app.ads.TaNativeAdListener;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkAdLoadListener;
import com.galnonix.api.TAAdError;
import com.galnonix.api.nativead.TABaseNativeAdAdapter;
import com.galnonix.core.constant.TAAdErrorConst;
import com.galnonix.network.ks.KSUtil;

import java.util.List;
import java.util.Map;

public class KSTAFeedAd extends KSTABaseNativeAd {

    /**
     * Null until the load callback receives a non-empty list.
     */
    private KsFeedAd feedAd;
    /**
     * Inverse of the source's silent flag, stored by loadAd and applied in show.
     */
    private boolean soundEnabled;

    public KSTAFeedAd(TABaseNativeAdAdapter tabNativeAdAdapter) {
        super(tabNativeAdAdapter);
    }

    @Override
    public boolean isAdReady() {
        // Any loaded ad counts as ready; the field is never cleared.
        return feedAd != null;
    }

    @Override
    public void loadAd(Context context, AdSourceCfgInfo sourceCfgInfo, Map<String, Object> extraInfo, NetworkAdLoadListener loadListener) {
        String pid = sourceCfgInfo.getAdSlotId();
        soundEnabled = !sourceCfgInfo.isSilent();
        // adNum(1) asks for one ad; the callback still keeps only the first element of whatever
        // list arrives.
        KsScene scene = new KsScene.Builder(KSUtil.parseLong(pid)).adNum(1).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (loadListener != null) {
                    loadListener.onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_NETWORK_SDK_ERROR_CODE,
                            sourceCfgInfo.getSourceType(), String.valueOf(code), msg));
                }
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                // A null or empty list is reported as AD_IS_EMPTY and leaves feedAd unchanged.
                if (adList == null || adList.isEmpty()) {
                    if (loadListener != null) {
                        loadListener.onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_IS_EMPTY,
                                sourceCfgInfo.getSourceType(), "", "KsNativeAd list is empty"));
                    }
                    return;
                }
                // Only the first ad is kept; a later successful load replaces it.
                feedAd = adList.get(0);
                if (loadListener != null) {
                    loadListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void show(Activity activity, TaNativeAdListener adListener) {
        // When no ad is ready, nothing is built and no callback fires.
        if (isAdReady()) {
            // The sound preference is applied to the ad object before its view is requested below.
            feedAd.setVideoSoundEnable(soundEnabled);
            //监听广告交互事件
            feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {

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

                // A dislike is reported as a close; this class does not remove the view, so
                // detaching it is left to the caller.
                @Override
                public void onDislikeClicked() {
                    if (adListener != null) {
                        adListener.onAdClosed(getTAAdInfo());
                    }
                }
            });
            // The view is built for the given activity and may be null.
            View adView = feedAd.getFeedView(activity);
            // With a null adListener the view is still built but handed to no one.
            if (adListener != null) {
                if (adView != null) {
                    adListener.onRenderSuccess(adView, getTAAdInfo());
                } else {
                    // The error carries a fixed source type string, since this class keeps no
                    // source config.
                    adListener.onRenderFail(getTAAdInfo(), TAAdError.genTAAdError(
                            TAAdErrorConst.AD_RENDER_FAIL, "kshou", "", "getFeedView is null"));
                }
            }
        }
    }


}
