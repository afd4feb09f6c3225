/*
 * Wraps a TASplashAd, loading it, reporting load and display events through TaAdLoader and
 * forwarding results to an AdListener2. The first constructor wraps an existing ad, which loadAd
 * then loads. The second constructor creates the ad with a load listener; when the ad fails or is
 * not ready, that listener calls moveNext and retries through AdManager.showSplash, reporting
 * failure only when moveNext returns false. showAd attaches a display listener and shows the ad
 * only if it is ready.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.galnonix.api.TAAdError;
import com.galnonix.api.TAAdInfo;
import com.galnonix.api.TAAdLoadListener;
import com.galnonix.api.splash.TASplashAd;
import com.galnonix.api.splash.TASplashAdEventListener;
import com.to.adsdk.AdManager;
import com.to.adsdk.AdRequest;
import com.app.base.common.Logger;

import java.util.HashMap;
import java.util.Map;

public class TASplashAdWrapper extends NativeAdInfo<TASplashAd> {
    private final static String TAG4 = "TASplashAdWrap";
    private TASplashAd splashAd;
    private ViewGroup splashContainer;
    /**
     * Set only by the activity constructor; when it is null, load and display events are not
     * forwarded.
     */
    private AdListener2 callback;

    public TASplashAdWrapper(AdRequest adRequest, TASplashAd splashAd) {
        super(adRequest);
        this.splashAd = splashAd;
    }

    public void loadAd() {
        Map<String, Object> map = new HashMap<>();
        // Only positive timeout and priority values are added to the extras, under the keys shown.
        if (adSlot.getTimeoutMs() > 0)
            map.put("size_width", adSlot.getTimeoutMs());
        if (adSlot.getPriority() > 0)
            map.put("size_height", adSlot.getPriority());
        splashAd.setExtra(map);
        splashAd.loadAd();

        // Reported right after loadAd is called, with no SDK ad info.
        TaAdLoader.getInstance().reportLoaded("9000000038", "10", adSlot, null);
    }

    @Override
    public boolean isCacheValid() {
        // Readiness comes from the SDK, not from the one-hour age rule in BaseAdWrapper.
        return splashAd.isAdReady();
    }

    @Override
    public TASplashAd getContent() {
        return splashAd;
    }

    public TASplashAdWrapper(Activity activity,
                             AdRequest adRequest,
                             ViewGroup container, AdListener2 callback) {
        super(adRequest);
        this.callback = callback;

        // Captured here so that onAdLoaded can report the load time in milliseconds.
        long startTime = System.currentTimeMillis();
        splashAd = new TASplashAd(activity, getAdUnitId(), new TAAdLoadListener() {
            @Override
            public void onAdLoaded(TAAdInfo atAdInfo) {
                Logger.info("ToSdk", "TASplashAdWrap", "onAdLoaded");

                long cost = System.currentTimeMillis() - startTime;
                TaAdLoader.getInstance().reportElapsed("10", adSlot, cost, atAdInfo);

                // A load callback can still leave the ad not ready, and that case falls through to
                // the next request entry in the same way an error does.
                if (isCacheValid()) {
                    if (callback != null)
                        callback.onAdLoaded(TASplashAdWrapper.this, buildResult(null));
                } else {
                    // When moveNext returns true, the splash flow restarts through AdManager with
                    // the same activity, container and callback; when it returns false, the
                    // callback fails with error -9992.
                    if (adSlot.moveNext()) {
                        AdManager.getInstance().showSplash(activity, adSlot, container, callback);
                    } else {
                        if (callback != null)
                            callback.onAdFailed(new AdErrorInfo(1, String.valueOf(-9992), "ad not ready"),
                                    buildResult(null));
                    }
                }
            }

            @Override
            public void onAdError(TAAdError atAdError) {
                Logger.info("ToSdk", "TASplashAdWrap", "onNoAdError", atAdError);
                TaAdLoader.getInstance().reportLoadError("10", adRequest, atAdError);

                if (adRequest.moveNext()) {
                    AdManager.getInstance().showSplash(activity, adRequest, container, callback);
                } else {
                    // Failure is reported only when the SDK error is non-null, and it is wrapped
                    // as AdErrorInfo.
                    if (callback != null && atAdError != null)
                        callback.onAdFailed(new AdErrorInfo(atAdError), buildResult(null));
                }
            }
        });
    }

    private AdInfo2 buildResult(TAAdInfo atAdInfo) {
        return TaAdLoader.getInstance().buildAdRequest(adSlot, atAdInfo);
    }

    @Override
    public void showAd(Activity activity, ViewGroup splashContainer) {
        // A null or finishing activity makes the method return without calling the callback.
        if (activity == null || activity.isFinishing())
            return;
        if (isCacheValid()) {
            // The listener is set before show so that the show, dismiss and click events reach the
            // callback.
            this.splashContainer = splashContainer;
            splashAd.setAdEventListener(new TASplashAdEventListener() {
                @Override
                public void onAdShow(TAAdInfo atAdInfo) {
                    AdInfo2 adInfo = buildResult(atAdInfo);
                    Logger.info("ToSdk", "TASplashAdWrap", "onAdShow");
                    if (callback != null)
                        callback.onAdShown(adInfo);
                    TaAdLoader.getInstance().reportLoaded("9000000041", "10", adSlot, atAdInfo);
                }

                @Override
                public void onAdDismiss(TAAdInfo atAdInfo) {
                    Logger.info("ToSdk", "TASplashAdWrap", "onAdDismiss");
                    if (callback != null)
                        callback.onAdClosed(buildResult(atAdInfo));
                }

                @Override
                public void onAdClick(TAAdInfo atAdInfo) {
                    Logger.info("ToSdk", "TASplashAdWrap", "onAdClick");
                    if (callback != null)
                        callback.onAdClicked(buildResult(atAdInfo));
                    TaAdLoader.getInstance().reportLoaded("9000000042", "10", adSlot, atAdInfo);
                }
            });
            splashAd.show(activity, this.splashContainer);
        } else {
            // An ad that is not ready fails with the same -9992 error used on the load path.
            if (callback != null)
                callback.onAdFailed(new AdErrorInfo(1, String.valueOf(-9992), "ad not ready"), buildResult(null));
        }
    }
}
