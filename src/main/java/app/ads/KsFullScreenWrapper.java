package app.ads;

import android.app.Activity;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.to.adsdk.AdRequest;

/**
 * A loaded Kuaishou full-screen video, shown as an interstitial.
 */
public class KsFullScreenWrapper extends AbstractShowableAd {

    private final KsFullScreenVideoAd ad;
    private AdStateListener2 listener;

    public KsFullScreenWrapper(KsFullScreenVideoAd ad, AdRequest adRequest) {
        super(adRequest);
        this.ad = ad;
    }

    public KsFullScreenVideoAd getAd() {
        return ad;
    }

    @Override
    public boolean isCacheValid() {
        return ad != null && ad.isAdEnable() && super.isCacheValid();
    }

    /**
     * Playback start counts as shown; with no ad nothing is shown and the listener is not called.
     */
    @Override
    public void showAd(Activity activity, AdStateListener2 stateListener) {
        this.listener = stateListener;
        if (ad == null) {
            return;
        }
        ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                reportEvent("9000000042");
                if (listener != null) {
                    listener.onAdClicked(getAdInfo());
                }
            }

            @Override
            public void onPageDismiss() {
                reportEvent("9000000043");
                if (listener != null) {
                    listener.onAdClosed(getAdInfo());
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                if (listener != null) {
                    listener.onAdLoadFailed(getAdInfo(), new AdErrorInfo(3, String.valueOf(code), "video play error " + extra));
                }
            }

            @Override
            public void onVideoPlayEnd() {
                if (listener != null) {
                    listener.onAdVideoEnd(getAdInfo());
                }
            }

            @Override
            public void onVideoPlayStart() {
                reportEvent("9000000041");
                if (listener != null) {
                    listener.onAdShown(getAdInfo());
                }
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        ad.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().videoSoundEnable(true).build());
    }

    private AdInfo2 getAdInfo() {
        return KsAdLoader.getInstance().buildAdConfig(adSlot);
    }

    private void reportEvent(String eventCode) {
        KsAdLoader.getInstance().reportLoadEvent(eventCode, "13", adSlot);
    }
}
