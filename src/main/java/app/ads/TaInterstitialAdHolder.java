/*
 * Holds a TAInterstitialAd set from outside and shows it, forwarding each SDK event to an
 * AdStateListener2 and reporting it through TaAdLoader. showAd shows the ad only when it is
 * present and ready; otherwise the listener gets onAdLoadFailed with code -9992. Each SDK event is
 * turned into an AdInfo2 by toAdInfo, which builds it from the slot and the SDK info.
 */
package app.ads;

import android.app.Activity;

import com.galnonix.api.TAAdInfo;
import com.galnonix.api.interstitial.TAInterstitialAd;
import com.galnonix.api.interstitial.TAInterstitialAdEventListener;
import com.to.adsdk.AdRequest;

public class TaInterstitialAdHolder extends AbstractShowableAd {

    private TAInterstitialAd interstitialAd;

    public TaInterstitialAdHolder(AdRequest adParams) {
        super(adParams);
    }

    public TAInterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    /**
     * The cache counts as valid only while an ad is set and the SDK reports it ready.
     */
    @Override
    public boolean isCacheValid() {
        return interstitialAd != null && interstitialAd.isAdReady();
    }

    public void setInterstitialAd(TAInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void showAd(Activity act, AdStateListener2 listener) {
        if (interstitialAd != null && interstitialAd.isAdReady()) {
            // The listener is attached just before show, so this show's events reach the given
            // listener. Every listener call is guarded against null, while reporting still
            // happens.
            interstitialAd.setAdEventListener(new TAInterstitialAdEventListener() {
                @Override
                public void onAdShow(TAAdInfo taAdInfo) {
                    if (listener != null) {
                        // Both calls fire on the SDK show event, onAdShown first and then
                        // onAdLoaded.
                        listener.onAdShown(toAdInfo(taAdInfo));
                        listener.onAdLoaded(toAdInfo(taAdInfo));
                    }
                    // Reports go out with "9000000041" for show, "9000000042" for click and
                    // "9000000043" for close; video end sends no report.
                    reportEvent("9000000041",taAdInfo);
                }


                @Override
                public void onAdClick(TAAdInfo taAdInfo) {
                    if (listener != null) {
                        listener.onAdClicked(toAdInfo(taAdInfo));
                    }
                    reportEvent("9000000042",taAdInfo);
                }

                @Override
                public void onVideoPlayEnd(TAAdInfo info) {
                    if (listener != null) {
                        listener.onAdVideoEnd(toAdInfo(info));
                    }
                }

                @Override
                public void onAdClosed(TAAdInfo taAdInfo) {
                    // On close the report is sent before the listener runs, so it goes out even if
                    // the listener throws.
                    reportEvent("9000000043",taAdInfo);

                    if (listener != null) {
                        listener.onAdClosed(toAdInfo(taAdInfo));
                    }
                }
            });
            interstitialAd.show(act);
        } else {
            if (listener != null) {
                // No SDK info exists on this path, so null is passed to toAdInfo.
                listener.onAdLoadFailed(toAdInfo(null), new AdErrorInfo(1,String.valueOf(-9992), "ad not ready"));
            }
        }
    }

    private AdInfo2 toAdInfo(TAAdInfo taAdInfo) {
        return TaAdLoader.getInstance().buildAdRequest(adSlot, taAdInfo);
    }

    public void reportEvent(String eventID,TAAdInfo taAdInfo) {
        // "13" is the same interstitial slot code that AdEventTracker uses.
        TaAdLoader.getInstance().reportLoaded(eventID,"13", adSlot, taAdInfo);
    }
}
