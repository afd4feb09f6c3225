/*
 * Wraps an ATInterstitial so it can be shown through the common showable-ad interface. It turns
 * the SDK's callbacks into AdStateListener2 calls, each carrying an AdInfo2 built by AdManager3,
 * and reports an event code for clicks, closes and completions. showAd must run first, because it
 * stores the listener that the later callbacks forward to; until then nothing is forwarded, though
 * reports are still sent.
 */
package app.ads;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;

import com.to.adsdk.AdRequest;

public class AtInterstitialAdapter extends AbstractShowableAd {
    private ATInterstitial interstitial;
    private AdStateListener2 listener;

    public AtInterstitialAdapter(ATInterstitial interstitial, AdRequest adParams) {
        super(adParams);
        this.interstitial = interstitial;
    }

    /**
     * A null ATAdInfo is passed where no SDK ad info exists, as on the not-ready and failure
     * paths.
     */
    private AdInfo2 buildAdResult(ATAdInfo banner) {
        return AdManager3.getInstance().buildInfo(adSlot, banner);
    }
    public ATInterstitial getInterstitial() {
        return interstitial;
    }
    @Override
    public void showAd(Activity activity, AdStateListener2 adEventListener) {
        // The listener is stored even when the ad is not ready, so it receives the failure below.
        this.listener = adEventListener;
        if (null != interstitial && interstitial.isAdReady()) {
            // A download listener tied to this slot is set just before each show.
            interstitial.setAdDownloadListener(new AppDownloadListenerWrapper(adSlot));
            interstitial.show(activity);
        } else {
            if (listener != null) {
                // A missing or unready interstitial is reported as a load failure with code -9992
                // instead of being shown.
                listener.onAdLoadFailed(buildAdResult(null), new AdErrorInfo(1, String.valueOf(-9992), "ad not ready"));
            }
        }
    }

    @Override
    public boolean isCacheValid() {
        // Uses the same readiness test as showAd, so a valid cache means a show call would go
        // ahead.
        return null != interstitial && interstitial.isAdReady();
    }

    public void onAdLoaded(ATAdInfo adInfo) {
        if (listener != null) {
            listener.onAdClosed(buildAdResult(adInfo));
        }
    }

    public void onAdClicked(ATAdInfo adInfo) {
        AdInfo2 result = buildAdResult(adInfo);
        if (listener != null) {
            listener.onAdClicked(result);
        }
        reportEvent("9000000041", adInfo);
    }

    public void onAdClosed(ATAdInfo adInfo) {
        reportEvent("9000000043", adInfo);
        if (listener != null) {
            listener.onAdClosed(buildAdResult(adInfo));
        }
    }

    public void onAdShown(ATAdInfo shownAdInfo) {
        if (listener != null) {
            listener.onAdShown(buildAdResult(shownAdInfo));
        }
    }

    public void onAdCompleted(ATAdInfo adInfo) {
        AdInfo2 result = buildAdResult(adInfo);
        if (listener != null) {
            listener.onAdClicked(result);
        }
        reportEvent("9000000042", adInfo);
    }

    public void onAdVideoStart(ATAdInfo adInfo) {
        // AdStateListener2 has no video-start callback, so the start is only passed through.
    }

    public void onAdVideoEnd(ATAdInfo adInfo) {
        if (listener != null) {
            listener.onAdVideoEnd(buildAdResult(adInfo));
        }
    }

    public void onAdFailed(AdError error) {
        if (listener != null) {
            listener.onAdLoadFailed(buildAdResult(null), new AdErrorInfo(error));
        }
    }

    /**
     * Every report carries the fixed "13" argument and this adapter's slot.
     */
    public void reportEvent(String event, ATAdInfo adInfo) {
        AdManager3.getInstance().reportEvent(event, "13", adSlot, adInfo);
    }
}
