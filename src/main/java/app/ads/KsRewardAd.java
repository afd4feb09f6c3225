/*
 * Wraps a loaded reward video ad together with the request it came from. It reports playback
 * events through the loader and relays the ad's callbacks to an AdEventListener2 while the ad is
 * shown.
 */
package app.ads;

import android.app.Activity;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.to.adsdk.AdRequest;

public class KsRewardAd extends AdTraceBase {
    private KsRewardVideoAd rewardAd;

    public KsRewardAd(KsRewardVideoAd rewardVideoAd, AdRequest request) {
        super(request);
        this.rewardAd = rewardVideoAd;
    }

    /**
     * Every event is reported with the fixed code "14" and this ad's slot.
     */
    private void reportEvent(String eventId) {
        KsAdLoader.getInstance().reportLoadEvent(eventId, "14", adSlot);
    }

    /**
     * Builds a fresh AdInfo2 from the slot on each call instead of caching one.
     */
    public AdInfo2 getAdData() {
        return KsAdLoader.getInstance().buildAdConfig(adSlot);
    }

    public KsRewardVideoAd getAd() {
        return rewardAd;
    }

    @Override
    public boolean isCacheValid() {
        // The cached ad counts as usable only while it exists and the SDK reports it enabled.
        return rewardAd != null && rewardAd.isAdEnable();
    }

    @Override
    public void showAd(Activity activity, final AdEventListener2 listener) {
        // The interaction listener is attached before showRewardVideoAd is called, so callbacks
        // fired during playback reach it.
        rewardAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                // Each callback checks for a null listener, so the ad can be shown without one and
                // the tracked events are still reported.
                if (listener != null) {
                    listener.onAdClose(getAdData());
                }

                reportEvent("9000000042");
            }

            @Override
            public void onPageDismiss() {
                reportEvent("9000000043");
                if (listener != null) {
                    listener.onVideoComplete(getAdData());
                }
            }

            @Override
            public void onRewardVerify() {
                reportEvent("9000000097");
                if (listener != null) {
                    listener.onAdLoaded(getAdData());
                }
            }

            @Override
            public void onVideoPlayEnd() {
                if (listener != null) {
                    listener.onAdExposure(getAdData());
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                if (listener != null) {
                    // Playback errors are passed on with category 3, and the SDK's code and extra
                    // values are given as strings.
                    listener.onAdError(getAdData(), new AdErrorInfo(3, String.valueOf(code), String.valueOf(extra)));
                }
            }

            @Override
            public void onVideoPlayStart() {
                reportEvent("9000000041");
                if (listener != null) {
                    // One AdInfo2 is built and shared by both listener calls.
                    AdInfo2 adInfo = getAdData();
                    listener.onAdClick(adInfo);
                    listener.onVideoStart(adInfo);
                }
            }
        });

        rewardAd.showRewardVideoAd(activity, null);
    }
}
