/*
 * Wraps a unified interstitial SDK ad so it can be loaded, checked for validity and shown through
 * the shared showable-ad interface. The listener-registering constructor sends load success and
 * no-fill to the load callback it was given. Exposure, click, close and video events go to the
 * state listener that showAd stored most recently, and are dropped while none is stored. Exposure,
 * click and close are also reported with fixed event ids. loadAd decides full-screen mode from the
 * slot's item title, and showAd reuses that decision, so the two calls stay consistent.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.app.base.common.Logger;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.to.adsdk.AdRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class GdtInterstitialWrapper extends AbstractShowableAd {
    private static final String TAG = "GDTInterstitialWrap";
    /**
     * SDK ad object, either handed in or built by the listener-registering constructor.
     */
    private UnifiedInterstitialAD ad;
    /**
     * Set only in showAd; every callback checks it for null because SDK events can arrive before
     * any show.
     */
    private AdStateListener2 listener;
    /**
     * Decided in loadAd and read in showAd, so showAd must follow loadAd to pick the matching show
     * call.
     */
    private boolean isFullScreen = false;

    public GdtInterstitialWrapper(AdRequest adRequest, UnifiedInterstitialAD ad) {
        super(adRequest);
        this.ad = ad;
    }

    /**
     * Builds a fresh AdInfo2 from the current slot for each event instead of caching one.
     */
    public AdInfo2 buildAdResult() {
        return GdtAdLoader.getInstance().createAdInfo(adSlot);
    }

    public UnifiedInterstitialAD getAd() {
        return this.ad;
    }

    @Override
    public boolean isCacheValid() {
        // A wrapper with no ad, or whose ad the SDK reports as invalid, counts as an unusable
        // cache entry.
        return ad != null && ad.isValid();
    }

    /**
     * Reads the slot's item title as JSON. For example, {"isFullScreenVideo":1} selects the
     * full-screen load and {"isFullScreenVideo":0} selects the normal load. A missing or
     * unparsable title keeps the previous mode, which starts as false.
     */
    public void loadAd() {
        if (adSlot != null) {
            String itemTitle = adSlot.getItemTitle();
            JSONObject json = null;
            if (!TextUtils.isEmpty(itemTitle)) {
                try {
                    // A parse error is only printed; json stays null, so the mode is unchanged.
                    json = new JSONObject(itemTitle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (json != null) {
                isFullScreen = json.optInt("isFullScreenVideo") == 1;
            }
        }

        if (isFullScreen) {
            ad.loadFullScreenAD();
        } else {
            ad.loadAD();
        }
    }

    @Override
    public void showAd(Activity activity, AdStateListener2 adStateListener) {
        // Stored before showing so that callbacks triggered by the show can reach this listener.
        this.listener = adStateListener;
        if (isFullScreen) {
            ad.showFullScreenAD(activity);
        } else {
            ad.show(activity);
        }
    }

    public GdtInterstitialWrapper(Activity activity, AdRequest adRequest, @NonNull final AdLoadCallback2 callback) {
        super(adRequest);
        // The anonymous listener captures callback and adRequest. It reads the ad field only
        // inside callbacks, which run after this assignment completes.
        ad = new UnifiedInterstitialAD(activity, getAdUnitId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Logger.info("ToSdk", TAG, "onADReceive", adRequest);
                // The wrapper itself is passed as the loaded ad, together with a result built from
                // the slot.
                callback.onAdLoaded(GdtInterstitialWrapper.this, buildAdResult(), false);
                // Only ads whose pattern type equals 2 get a media listener, so video start,
                // completion and error events arrive only for them.
                if (ad.getAdPatternType() == 2) {
                    ad.setMediaListener(new UnifiedInterstitialMediaListener() {
                        @Override
                        public void onVideoInit() {
                            Logger.info("ToSdk", TAG, "onVideoInit");
                        }

                        @Override
                        public void onVideoLoading() {
                            Logger.info("ToSdk", TAG, "onVideoLoading");
                        }

                        @Override
                        public void onVideoReady(long l) {
                            Logger.info("ToSdk", TAG, "onVideoReady");
                        }

                        @Override
                        public void onVideoStart() {
                            Logger.info("ToSdk", TAG, "onVideoStart");
                            if (listener != null) {
                                // Video start is forwarded to the state listener as onAdLoaded
                                // rather than as a separate event.
                                listener.onAdLoaded(buildAdResult());
                            }
                        }

                        @Override
                        public void onVideoPause() {
                            Logger.info("ToSdk", TAG, "onVideoPause");
                        }

                        @Override
                        public void onVideoComplete() {
                            Logger.info("ToSdk", TAG, "onVideoComplete");
                            if (listener != null) {
                                listener.onAdVideoEnd(buildAdResult());
                            }
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            Logger.info("ToSdk", TAG, "onVideoCached", adError.getErrorCode(), adError.getErrorMsg());
                            if (listener != null) {
                                // A playback error reaches the state listener as a platform-type
                                // load failure, with the SDK's numeric code converted to a string.
                                listener.onAdLoadFailed(buildAdResult(), new AdErrorInfo(AdErrorInfo.TYPE_PLATFORM, String.valueOf(adError.getErrorCode()), adError.getErrorMsg()));
                            }
                        }

                        @Override
                        public void onVideoPageOpen() {
                            Logger.info("ToSdk", TAG, "onVideoPageOpen");
                        }

                        @Override
                        public void onVideoPageClose() {
                            Logger.info("ToSdk", TAG, "onVideoPageClose");
                        }
                    });
                }
            }

            @Override
            public void onADExposure() {
                Logger.info("ToSdk", TAG, "onADExposure", adRequest);
                if (listener != null) {
                    listener.onAdShown(buildAdResult());
                }
                // The event is reported whether or not a listener is set.
                reportEvent("9000000041");
            }

            @Override
            public void onADClicked() {
                Logger.info("ToSdk", TAG, "onADClicked", adRequest);
                if (listener != null) {
                    listener.onAdClicked(buildAdResult());
                }
                reportEvent("9000000042");
            }

            @Override
            public void onADLeftApplication() {
                Logger.info("ToSdk", TAG, "onADLeftApplication", adRequest);

            }

            @Override
            public void onADOpened() {
                Logger.info("ToSdk", TAG, "onADOpened", adRequest);

            }

            @Override
            public void onADClosed() {
                Logger.info("ToSdk", TAG, "onADClosed", adRequest);
                if (listener != null) {
                    listener.onAdClosed(buildAdResult());
                }
                reportEvent("9000000043");
            }

            @Override
            public void onNoAD(AdError error) {
                Logger.error("ToSdk", TAG, "onNoAD", error.getErrorCode(), error.getErrorMsg(), getAdUnitId());
                // No-fill goes only to the load callback, never to the state listener, with the
                // platform error code converted to a string.
                callback.onAdError(new AdErrorInfo(AdErrorInfo.TYPE_PLATFORM, String.valueOf(error.getErrorCode()), error.getErrorMsg()), buildAdResult());
            }

            @Override
            public void onVideoCached() {
                Logger.info("ToSdk", TAG, "onVideoCached", adRequest);
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        });
    }


    /**
     * Sends the event id, with the fixed type "13", for the current slot through the shared
     * loader.
     */
    private void reportEvent(String eventId) {
        GdtAdLoader.getInstance().reportRequest(eventId, "13", adSlot);
    }




}
