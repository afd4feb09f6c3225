/*
 * Wraps a loaded reward video ad. showAd installs an interaction listener that reports show,
 * click, close and reward events through TTAdLoader, relays each SDK callback to the caller's
 * listener, and then plays the ad in the given Activity. Each relayed call carries an AdInfo2
 * rebuilt from the request.
 */
package app.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.to.adsdk.AdRequest;

public class TTRewardVideoAdWrap extends AdTraceBase {
    private TTRewardVideoAd rewardVideoAd;

    public TTRewardVideoAdWrap(TTRewardVideoAd ad, AdRequest request) {
        super(request);
        this.rewardVideoAd = ad;
    }

    public TTRewardVideoAd getRewardVideoAd() {
        return rewardVideoAd;
    }

    @Override
    public void showAd(Activity activity, final AdEventListener2 listener) {
        // SDK callbacks are relayed under different listener names: show calls onAdClick then
        // onVideoStart, bar click calls onAdClose, close calls onVideoComplete, completion calls
        // onAdExposure and reward verification calls onAdLoaded.
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                reportEvent("9000000041");
                if (null != listener) {
                    listener.onAdClick(getAdParams());
                }
                if (null != listener) {
                    listener.onVideoStart(getAdParams());
                }
            }

            @Override
            public void onAdVideoBarClick() {
                if (null != listener) {
                    listener.onAdClose(getAdParams());
                }
                reportEvent("9000000042");
            }

            @Override
            public void onAdClose() {
                reportEvent("9000000043");
                if (null != listener) {
                    listener.onVideoComplete(getAdParams());
                }
            }

            @Override
            public void onVideoComplete() {
                if (null != listener) {
                    listener.onAdExposure(getAdParams());
                }
            }

            @Override
            public void onVideoError() {
                if (null != listener) {
                    listener.onAdError(getAdParams(), new AdErrorInfo(1, String.valueOf(-9991), "ad render error"));
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // Reported and relayed whatever rewardVerify says; the amount, name and error
                // arguments are not read.
                reportEvent("9000000097");
                if (null != listener) {
                    listener.onAdLoaded(getAdParams());
                }
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        // Download events go to an AppDownloadListener built from the request.
        rewardVideoAd.setDownloadListener(new AppDownloadListener(adSlot));
        rewardVideoAd.showRewardVideoAd(activity);
    }

    @Override
    public boolean isCacheValid() {
        // Only checks that the ad object exists, not whether the SDK still considers it playable.
        return null != rewardVideoAd;
    }

    private void reportEvent(String eventType) {
        TTAdLoader.getInstance().reportAdEvent(eventType, "14", adSlot);
    }

    /**
     * Builds a new AdInfo2 on every call; nothing is cached.
     */
    public AdInfo2 getAdParams() {
        return TTAdLoader.buildRequestConfig(adSlot);
    }
}
