/*
 * GDT rewarded video adapter that loads a RewardVideoAD with sound set from the source config. It
 * reports load success or SDK errors to the base hooks. After a show goes ahead, it forwards show,
 * reward, click, video-end and close events to the listener given to show. Readiness is decided by
 * GDTUtil from the ad's own validity result, not from the base load flags. Bidding values also go
 * through GDTUtil.
 */
package com.galnonix.network.gdt;

import ads.TaRewardVideoAdListener;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkSDKInitCallback;
import com.galnonix.api.NetworkSDKInitInfo;
import com.galnonix.api.TAAdError;
import com.galnonix.api.rewardvideo.TABaseRewardVideoAdAdapter;
import com.galnonix.core.constant.TAAdErrorConst;

import java.util.Map;

/**
 * 激励视频广告适配器
 */
public class GDTTARewardVideoAdAdapter extends TABaseRewardVideoAdAdapter {
    private RewardVideoAD rewardVideoAd;
    /**
     * Stored only when show proceeds; callbacks that fire earlier find null and are skipped.
     */
    private TaRewardVideoAdListener listener;

    @Override
    protected double getBiddingEcpm() {
        return GDTUtil.getECPMByYuan(rewardVideoAd);
    }

    @Override
    protected void initNetworkSDK(Context context, NetworkSDKInitInfo sdkInitInfo, @NonNull NetworkSDKInitCallback callback) {
        GDTTAInitManager.getInstance().initSDK(context, sdkInitInfo, callback);
    }

    @Override
    public boolean isAdReady() {
        // Rechecked on every call through checkValidity, so an ad that loaded earlier can still
        // report not ready.
        return rewardVideoAd != null && GDTUtil.checkVideoAdValidity(rewardVideoAd.checkValidity());
    }

    @Override
    protected void loadNetworkAd(Context context, AdSourceCfgInfo adSourceCfg, Map<String, Object> params) {
        String adSlotId = adSourceCfg.getAdSlotId();
        // 非静音时有声播放
        boolean videoSpaceOn = !adSourceCfg.isSilent();
        // The last constructor argument is the sound flag computed above; for example, a silent
        // config passes false.
        rewardVideoAd = new RewardVideoAD(context, adSlotId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                onAdLoaded();
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADShow() {
                if (listener != null) {
                    listener.onAdShow(getTAAdInfo());
                }
            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward(Map<String, Object> map) {
                if (listener != null) {
                    listener.onAdReward(getTAAdInfo());
                }
            }

            @Override
            public void onADClick() {
                if (listener != null) {
                    listener.onAdClick(getTAAdInfo());
                }
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onRewardVideoPlayEnd(getTAAdInfo());
                }
            }

            @Override
            public void onADClose() {
                if (listener != null) {
                    listener.onAdClosed(getTAAdInfo());
                }
            }

            @Override
            public void onError(AdError adError) {
                // Every onError is reported through onAdLoadError, with the SDK code converted to
                // a string and tagged with the source type.
                onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_NETWORK_SDK_ERROR_CODE, adSourceCfg.getSourceType(), String.valueOf(adError.getErrorCode()), adError.getErrorMsg()));
            }
        }, videoSpaceOn);
        // Loading starts right after construction, and the result arrives through onADLoad or
        // onError.
        rewardVideoAd.loadAD();
    }

    @Override
    public void notifyBiddingLoss() {
        GDTUtil.notifyBiddingLoss(rewardVideoAd, mIsAdLoaded, mIsAdLoadError);
    }

    @Override
    public void notifyBiddingWin() {
        GDTUtil.notifyBiddingWin(rewardVideoAd);
    }

    @Override
    protected void show(Activity activity, TaRewardVideoAdListener listener) {
        // Show is skipped, and the listener left unset, unless the validity check passes.
        if (isAdReady()) {
            this.listener = listener;
            rewardVideoAd.showAD(activity);
        }
    }
}
