/*
 * Wraps a galnonix reward video ad so it can be shown through the app's AdEventListener2. The ad
 * is supplied with setRewardVideoAd after construction. showAd checks that it is ready, installs
 * an SDK listener that passes callbacks on to the caller's listener and reports tracking events
 * through the TaAdLoader singleton, then shows the ad. Ad data for each callback is rebuilt from
 * the slot and the SDK's ad info.
 */
package app.ads;

import android.app.Activity;

import com.galnonix.api.TAAdError;
import com.galnonix.api.TAAdInfo;
import com.galnonix.api.rewardvideo.TARewardVideoAd;
import com.galnonix.api.rewardvideo.TARewardVideoAdEventListener;
import com.to.adsdk.AdRequest;

public class RewardVideoAdapter2 extends AdTraceBase {
    /**
     * Null until setRewardVideoAd is called; showAd and isCacheValid both treat null the same as
     * an ad that is not ready.
     */
    private TARewardVideoAd rewardVideoAd;


    public RewardVideoAdapter2(AdRequest adRequest) {
        super(adRequest);
    }

    public TARewardVideoAd getRewardVideoAd() {
        return rewardVideoAd;
    }

    public void setRewardVideoAd(TARewardVideoAd rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public boolean isCacheValid() {
        return rewardVideoAd != null && rewardVideoAd.isAdReady();
    }

    @Override
    public void showAd(Activity activity, final AdEventListener2 listener) {
        // Without a ready ad the caller gets an error with null ad info, and the method returns
        // before any SDK listener is set or show is called.
        if (rewardVideoAd == null || !rewardVideoAd.isAdReady()) {
            if (listener != null) {
                listener.onAdError(buildAdData(null), new AdErrorInfo(1, String.valueOf(-9992), "ad not ready"));
            }
            return;
        }

        final TARewardVideoAd ad = rewardVideoAd;
        // The listener is attached on every call, before show, so the callbacks raised by showing
        // reach this caller's listener.
        ad.setAdEventListener(new TARewardVideoAdEventListener() {
            @Override
            public void onAdClick(TAAdInfo taAdInfo) {
                if (listener != null) {
                    listener.onAdClose(buildAdData(taAdInfo));
                }
                reportEvent("9000000042", taAdInfo);
            }

            @Override
            public void onAdClosed(TAAdInfo taAdInfo) {
                reportEvent("9000000043", taAdInfo);
                if (listener != null) {
                    listener.onVideoComplete(buildAdData(taAdInfo));
                }
            }

            @Override
            public void onAdReward(TAAdInfo taAdInfo) {
                reportEvent("9000000097", taAdInfo);
                if (listener != null) {
                    listener.onAdLoaded(buildAdData(taAdInfo));
                }
            }

            @Override
            public void onAdShow(TAAdInfo taAdInfo) {
                if (listener != null) {
                    listener.onAdClick(buildAdData(taAdInfo));
                    listener.onVideoStart(buildAdData(taAdInfo));
                }
                reportEvent("9000000041", taAdInfo);
            }

            // Error and play-end callbacks only notify the listener, while the other four
            // callbacks also call reportEvent.
            @Override
            public void onRewardVideoError(TAAdInfo taAdInfo, TAAdError taAdError) {
                if (listener != null) {
                    listener.onAdError(buildAdData(taAdInfo), new AdErrorInfo(taAdError));
                }
            }

            @Override
            public void onRewardVideoPlayEnd(TAAdInfo taAdInfo) {
                if (listener != null) {
                    listener.onAdExposure(buildAdData(taAdInfo));
                }
            }
        });
        ad.show(activity);
    }

    private AdInfo2 buildAdData(TAAdInfo taAdInfo) {
        return TaAdLoader.getInstance().buildAdRequest(adSlot, taAdInfo);
    }

    /**
     * Sends the event code to TaAdLoader together with the fixed value "14" and this adapter's
     * slot.
     */
    public void reportEvent(String sdkEvent, TAAdInfo taAdInfo) {
        TaAdLoader.getInstance().reportLoaded(sdkEvent, "14", adSlot, taAdInfo);
    }
}
