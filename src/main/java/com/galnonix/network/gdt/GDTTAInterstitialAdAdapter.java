/*
 * GDT interstitial adapter that loads a UnifiedInterstitialAD in full-screen or windowed mode, as
 * the source config says. It reports load success or failure to the base hooks onAdLoaded and
 * onAdLoadError. Once show has stored a listener, it forwards exposure, click, close and video-end
 * events to it. Bidding ECPM and win or loss notices go through GDTUtil.
 */
package com.galnonix.network.gdt;

import app.ads.TaAdListener;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkSDKInitCallback;
import com.galnonix.api.NetworkSDKInitInfo;
import com.galnonix.api.TAAdError;
import com.galnonix.api.interstitial.TABaseInterstitialAdAdapter;
import com.galnonix.core.constant.TAAdErrorConst;

import java.util.Map;

/**
 * 插屏广告适配器
 */
public class GDTTAInterstitialAdAdapter extends TABaseInterstitialAdAdapter {
    /**
     * A new instance is created on each load; it stays null until loadNetworkAd runs with an
     * Activity.
     */
    private UnifiedInterstitialAD interstitialAd;
    /**
     * Set only when show goes ahead, so SDK callbacks check for null and drop events that arrive
     * before a show.
     */
    private TaAdListener listener;
    private AdSourceCfgInfo adSourceCfg;
    /**
     * The mode is chosen at load time and reused by show, so the show call matches the kind of
     * load; it defaults to true until a config sets it.
     */
    private boolean fullScreen = true;

    @Override
    protected double getBiddingEcpm() {
        return GDTUtil.getECPMByYuan(interstitialAd);
    }

    @Override
    protected void initNetworkSDK(Context context, NetworkSDKInitInfo sdkInitInfo, @NonNull NetworkSDKInitCallback callback) {
        GDTTAInitManager.getInstance().initSDK(context, sdkInitInfo, callback);
    }

    @Override
    public boolean isAdReady() {
        return interstitialAd != null && interstitialAd.isValid();
    }

    @Override
    protected void loadNetworkAd(Context context, AdSourceCfgInfo adSourceCfg, Map<String, Object> params) {
        // The GDT interstitial constructor needs an Activity; any other Context gives an
        // AD_CONTEXT_ILLEGAL load error and no ad is created.
        if (context instanceof Activity) {
            this.adSourceCfg = adSourceCfg;
            fullScreen = adSourceCfg.isInlineFull();
            String adSlotId = adSourceCfg.getAdSlotId();
            interstitialAd = new UnifiedInterstitialAD((Activity) context, adSlotId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    // Only ads with pattern type 2, marked as video below, get a media listener,
                    // which reports completion as onVideoPlayEnd.
                    if (interstitialAd.getAdPatternType() == 2) {
                        // 视频广告，设置播放结束回调
                        interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                            @Override
                            public void onVideoInit() {

                            }

                            @Override
                            public void onVideoLoading() {

                            }

                            @Override
                            public void onVideoStart() {

                            }

                            @Override
                            public void onVideoReady(long l) {

                            }

                            @Override
                            public void onVideoPause() {

                            }

                            @Override
                            public void onVideoComplete() {
                                if (listener != null) {
                                    listener.onVideoPlayEnd(getTAAdInfo());
                                }
                            }

                            @Override
                            public void onVideoError(AdError adError) {

                            }

                            @Override
                            public void onVideoPageOpen() {

                            }

                            @Override
                            public void onVideoPageClose() {

                            }
                        });
                    }

                    // The media listener is attached before the load is signalled, so it is in
                    // place before the ad can be shown.
                    onAdLoaded();
                }

                @Override
                public void onNoAD(AdError adError) {
                    // Wraps the SDK's numeric error code as a string inside
                    // AD_NETWORK_SDK_ERROR_CODE, tagged with the source type.
                    onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_NETWORK_SDK_ERROR_CODE, adSourceCfg.getSourceType(), String.valueOf(adError.getErrorCode()), adError.getErrorMsg()));
                }

                @Override
                public void onADExposure() {
                    if (listener != null) {
                        listener.onAdShow(getTAAdInfo());
                    }
                }

                @Override
                public void onADOpened() {

                }

                @Override
                public void onADClicked() {
                    if (listener != null) {
                        listener.onAdClick(getTAAdInfo());
                    }
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADClosed() {
                    if (listener != null) {
                        listener.onAdClosed(getTAAdInfo());
                    }
                }

                @Override
                public void onRenderSuccess() {

                }

                @Override
                public void onRenderFail() {

                }

                @Override
                public void onVideoCached() {

                }
            });
            // Must mirror show: a full-screen load is displayed with showFullScreenAD, a windowed
            // load with show.
            if (fullScreen) {
                interstitialAd.loadFullScreenAD();
            } else {
                interstitialAd.loadAD();
            }
        } else {
            // Uses the parameter here, because the adSourceCfg field is only assigned on the
            // Activity path.
            onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_CONTEXT_ILLEGAL, adSourceCfg.getSourceType(), "", "context必须为Activity"));
        }
    }

    @Override
    public void notifyBiddingLoss() {
        // Passes the base load flags so GDTUtil can tell a loaded ad apart from a failed or
        // pending one.
        GDTUtil.notifyBiddingLoss(interstitialAd, mIsAdLoaded, mIsAdLoadError);
    }

    @Override
    public void notifyBiddingWin() {
        GDTUtil.notifyBiddingWin(interstitialAd);
    }

    @Override
    protected void show(Activity activity, TaAdListener listener) {
        // If the ad is not ready, nothing is shown and the listener is not stored.
        if (isAdReady()) {
            this.listener = listener;
            // Video options are built from the source config stored at load time and applied just
            // before each show.
            VideoOption option = GDTUtil.getVideoOption(adSourceCfg);
            interstitialAd.setVideoOption(option);
            if (fullScreen) {
                interstitialAd.showFullScreenAD(activity);
            } else {
                interstitialAd.show(activity);
            }
        }
    }
}
