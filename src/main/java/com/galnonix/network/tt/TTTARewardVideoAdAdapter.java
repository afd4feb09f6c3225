/*
 * Loads a reward video sized to the full screen, holds it until shown, then plays it once.
 * loadNetworkAd stores the loaded ad and reports success. show attaches a listener that maps show,
 * click, close, completion, playback error and verified reward onto the caller's listener, starts
 * playback and clears the field. A second show therefore needs a fresh load.
 */
package com.galnonix.network.tt;

import ads.TaRewardVideoAdListener;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkSDKInitCallback;
import com.galnonix.api.NetworkSDKInitInfo;
import com.galnonix.api.TAAdError;
import com.galnonix.api.rewardvideo.TABaseRewardVideoAdAdapter;
import com.galnonix.core.constant.TAAdErrorConst;

import java.util.Map;

public class TTTARewardVideoAdAdapter extends TABaseRewardVideoAdAdapter {

    private TTRewardVideoAd rewardVideoAd;

    @Override
    protected void initNetworkSDK(Context context, NetworkSDKInitInfo info, @NonNull NetworkSDKInitCallback callback) {
        TTTAInitManager.getInstance().initSDK(context, info, callback);
    }

    @Override
    public boolean isAdReady() {
        // rewardVideoAd is reset to null once shown, so this turns false after the ad has been shown.
        return rewardVideoAd != null;
    }

    @Override
    protected void loadNetworkAd(Context context, final AdSourceCfgInfo cfgInfo, Map<String, Object> extra) {
        String placementKey = cfgInfo.getAdSlotId();
        TTAdNative rewardVideoAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // Screen width and height in pixels pass through TTUtil.px2dp to form the accepted express
        // size.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int mAdWidth = dm.widthPixels;
        int mAdHeight = dm.heightPixels;
        // 激励视频广告配置
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementKey)
                .setOrientation(1)
                .setExpressViewAcceptedSize(TTUtil.px2dp(context, mAdWidth), TTUtil.px2dp(context, mAdHeight))
                .build();
        //请求广告
        rewardVideoAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Load errors carry the network's code as a string and its message.
                onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_NETWORK_SDK_ERROR_CODE, cfgInfo.getSourceType(), String.valueOf(code), msg));
            }

            //视频资源缓存回调
            @Override
            public void onRewardVideoCached() {

            }

            //视频广告加载成功
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // Only this callback stores the ad; both cache callbacks are empty, so readiness
                // does not wait for caching.
                rewardVideoAd = ttRewardVideoAd;
                onAdLoaded();
            }

            //视频资源缓存回调
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }

    @Override
    protected void show(Activity activity, TaRewardVideoAdListener listener) {
        // With no loaded ad, show returns and the listener is never called.
        if (isAdReady()) {
            rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    //视频广告展示
                    if (listener != null) {
                        listener.onAdShow(getTAAdInfo());
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    //视频广告被点击
                    if (listener != null) {
                        listener.onAdClick(getTAAdInfo());
                    }
                }

                @Override
                public void onAdClose() {
                    //视频广告关闭
                    if (listener != null) {
                        listener.onAdClosed(getTAAdInfo());
                    }
                }

                @Override
                public void onVideoComplete() {
                    //视频广告播放完毕,播放结束
                    if (listener != null) {
                        listener.onRewardVideoPlayEnd(getTAAdInfo());
                    }
                }

                @Override
                public void onVideoError() {
                    //视频播放出错
                    if (listener != null) {
                        // The callback gives no details, so the error uses the fixed source
                        // "toutiao", an empty code and a fixed message.
                        listener.onRewardVideoError(getTAAdInfo(), TAAdError.genTAAdError(TAAdErrorConst.AD_VIDEO_PLAY_ERROR, "toutiao", "", "onVideoError"));
                    }
                }

                // The amount, name and code arguments are not read.
                @Override
                public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                    //视频广告奖励验证回调
                    if (listener != null && b) {
                        // onAdReward fires only when the flag b reports the reward as verified.
                        listener.onAdReward(getTAAdInfo());
                    }
                }

                // A skip is not forwarded to the caller's listener.
                @Override
                public void onSkippedVideo() {
                    //视频广告点击“跳过”按钮
                }
            });
            // The interaction listener is set before playback starts, so the first show event
            // reaches it.
            rewardVideoAd.showRewardVideoAd(activity);
            // Cleared right after playback starts so the same ad cannot be shown twice; callbacks
            // still arrive through the listener already set on the ad object.
            rewardVideoAd = null;

        }
    }

}
