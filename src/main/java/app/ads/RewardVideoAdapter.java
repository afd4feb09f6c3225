/*
 * Wraps a TopOn rewarded video ad for one ad request. showAd stores the caller's listener and
 * shows the ad; the SDK event methods below then relay each event to that listener, and four of
 * them also report a tracking code through AdManager3. Each callback builds its listener info from
 * the inherited adSlot plus the SDK's ATAdInfo. Callbacks that arrive before showAd, or after
 * showAd was given a null listener, only do the tracking.
 */
package app.ads;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.to.adsdk.AdRequest;

/**
 * 激励视频广告适配器。
 * 封装 TopOn 激励视频 SDK，管理广告展示和回调事件。
 */
public class RewardVideoAdapter extends AdTraceBase {
    
    private ATRewardVideoAd rewardVideoAd;
    /**
     * Set by showAd and read by each SDK callback; it stays null until showAd runs.
     */
    private AdEventListener2 listener;

    public RewardVideoAdapter(ATRewardVideoAd ad, AdRequest request) {
        super(request);
        this.rewardVideoAd = ad;
    }

    private AdInfo2 buildCallbackInfo(ATAdInfo info) {
        return AdManager3.getInstance().buildInfo(adSlot, info);
    }

    public ATRewardVideoAd getRewardVideoAd() {
        return rewardVideoAd;
    }

    @Override
    public void showAd(Activity activity, AdEventListener2 listener) {
        this.listener = listener;
        // A null or not-yet-ready ad reports an error to the listener, with code 1 and the string
        // form of -9992, and show is never called; with no listener the method just returns.
        if (this.rewardVideoAd == null || !this.rewardVideoAd.isAdReady()) {
            if (this.listener != null) {
                this.listener.onAdError(buildCallbackInfo(null), new AdErrorInfo(1, String.valueOf(-9992), "ad not ready"));
                return;
            }
            return;
        }
        // The download listener is attached before show, so it is already in place once the ad is
        // on screen.
        this.rewardVideoAd.setAdDownloadListener(new AppDownloadListenerWrapper(adSlot));
        this.rewardVideoAd.show(activity);
    }

    @Override
    public boolean isCacheValid() {
        // The field is copied into a local so that the null check and isAdReady use the same
        // reference.
        ATRewardVideoAd ad = this.rewardVideoAd;
        return ad != null && ad.isAdReady();
    }

    /**
     * buildCallbackInfo is called once for each listener method, so each listener method receives
     * the result of its own buildInfo call.
     */
    public void onAdPlayStart(ATAdInfo info) {
        AdEventListener2 listener2 = this.listener;
        if (listener2 != null) {
            listener2.onAdClick(buildCallbackInfo(info));
            listener2.onVideoStart(buildCallbackInfo(info));
        }
    }

    public void onAdClicked(ATAdInfo info) {
        AdEventListener2 listener2 = this.listener;
        if (listener2 != null) {
            listener2.onAdClose(buildCallbackInfo(info));
        }
        trackEvent(AdEventCodes.event9000000042, info);
    }

    /**
     * Tracking runs before the listener here but after it in onAdClicked and onAdPlayEnd;
     * onAdPlayStart and onAdPlayFailed report no tracking code at all.
     */
    public void onAdClosed(ATAdInfo info) {
        trackEvent(AdEventCodes.event9000000043, info);
        AdEventListener2 listener2 = this.listener;
        if (listener2 != null) {
            listener2.onVideoComplete(buildCallbackInfo(info));
        }
    }

    public void onAdPlayEnd(ATAdInfo info) {
        AdEventListener2 listener2 = this.listener;
        if (listener2 != null) {
            listener2.onAdExposure(buildCallbackInfo(info));
        }
        trackEvent(AdEventCodes.event9000000041, info);
    }

    /**
     * The SDK's AdError is wrapped in an AdErrorInfo for the listener, and this path reports no
     * tracking code.
     */
    public void onAdPlayFailed(AdError adError, ATAdInfo info) {
        AdEventListener2 listener2 = this.listener;
        if (listener2 != null) {
            listener2.onAdError(buildCallbackInfo(info), new AdErrorInfo(adError));
        }
    }

    public void onAdVideoCompleted(ATAdInfo info) {
        trackEvent(AdEventCodes.event9000000097, info);
        AdEventListener2 listener2 = this.listener;
        if (listener2 != null) {
            listener2.onAdLoaded(buildCallbackInfo(info));
        }
    }

    /**
     * Each report passes the fixed string "14" and the inherited adSlot along with the event code
     * and the SDK's ad info.
     */
    public void trackEvent(String eventCode, ATAdInfo info) {
        AdManager3.getInstance().reportEvent(eventCode, "14", adSlot, info);
    }
}
