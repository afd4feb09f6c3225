/*
 * Wraps one KsAdSDK splash-screen ad. loadAd requests it for posId, stores the loaded
 * KsSplashScreenAd and reports the outcome, and showAd later places the SDK's fragment into a
 * container. Results go to the AdListener2, each call carrying a freshly built AdInfo2, and load
 * outcomes are also reported to KsAdLoader. On a load error the wrapper hands the same AdRequest
 * back to AdManager while the request has another entry to move to, so failure reaches the
 * listener only once the request is exhausted. Only the first constructor sets the listener,
 * activity and posId.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.to.adsdk.AdManager;
import com.to.adsdk.AdRequest;
import com.app.base.common.Logger;
import com.app.base.common.ToastUtil;

public class KsSplashAdWrapper extends NativeAdInfo<KsSplashScreenAd> {

    private static final String TAG = "KSSplashAdWrap";
    private Activity activity;

    private AdListener2 listener;
    private long posId;
    private KsSplashScreenAd splashAd;
    /**
     * Set on the first onAdShowStart so that later calls from the SDK do not report the show or
     * notify the listener again.
     */
    private boolean hasShown;


    /**
     * Builds a new AdInfo2 from adSlot on every call rather than caching one.
     */
    private AdInfo2 createAdInfo() {
        return KsAdLoader.getInstance().buildAdConfig(adSlot);
    }

    @Override
    public boolean isCacheValid() {
        // True only when an ad has been loaded and the SDK still reports it as usable; showAd
        // checks this first.
        return splashAd != null && splashAd.isAdEnable();
    }

    public KsSplashAdWrapper(Activity activity, AdRequest adSlot, long posId, AdListener2 listener) {
        super(adSlot);
        this.activity = activity;
        this.listener = listener;
        this.posId = posId;
    }

    /**
     * Wraps an ad that is already loaded. No listener, activity or posId is set, so every listener
     * notification is skipped and loadAd would request with posId 0.
     */
    public KsSplashAdWrapper(AdRequest slot, KsSplashScreenAd ad) {
        super(slot);
        this.splashAd = ad;
    }

    @Override
    public KsSplashScreenAd getContent() {
        return splashAd;
    }

    public void loadAd(ViewGroup viewGroup) {
        //重要 声明需要请求的Ad
        KsScene scene = new KsScene.Builder(posId).build();
        // When the SDK has no load manager, nothing is requested and no load callback follows; the
        // listener still gets onAdRequested below.
        if (KsAdSDK.getLoadManager() != null) {
            // Start of the load time for the success report, e.g. a start at 1000 ms and a load at
            // 1350 ms give 350.
            final long startTime = System.currentTimeMillis();
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String error) {
                    Logger.error("ToSdk", TAG, "loadSplashAd onError", code, error, getAdUnitId());
                    KsAdLoader.getInstance().reportLoadFailed("10", adSlot, code);

                    // moveNext decides whether the request has a further entry. If it does,
                    // AdManager retries with the same activity, container and listener instead of
                    // reporting failure.
                    if (adSlot.moveNext()) {
                        AdManager.getInstance().showSplash(activity, adSlot, viewGroup, listener);
                    } else {
                        if (listener != null) {

                            listener.onAdFailed(new AdErrorInfo(
                                    3
                                    , String.valueOf(code)
                                    , error), createAdInfo());
                        }
                    }
                }

                @Override
                public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                    Logger.info("ToSdk", TAG, "loadSplashAd onSplashScreenAdLoad");
                    KsAdLoader.getInstance().reportLoadSuccess("10", adSlot, System.currentTimeMillis() - startTime);
                    // Stored before the listener is notified, so isCacheValid and showAd already
                    // see it when the listener reacts.
                    splashAd = ksSplashScreenAd;
                    if (listener != null) {
                        listener.onAdLoaded(KsSplashAdWrapper.this, createAdInfo());
                    }
                }

                @Override
                public void onRequestResult(int adNumber) {

                }
            });
            KsAdLoader.getInstance().reportLoadEvent("9000000038", "10", adSlot);
        } else {
            Logger.error("ToSdk", TAG, "KsAdSDK.getLoadManager() is null");
        }
        // Called after loadSplashScreenAd returns, so it runs whether or not the load manager was
        // available.
        if (listener != null) {
            listener.onAdRequested(createAdInfo());
        }
        Logger.info("ToSdk", TAG, "开始加载 开屏广告", posId);
    }

    @Override
    public void showAd(Activity activity, ViewGroup viewGroup) {
        // Rejects the show with error type 1 when nothing usable is loaded.
        if (!isCacheValid()) {
            if (listener != null) {
                listener.onAdFailed(new AdErrorInfo(
                        1
                        , String.valueOf(-9992)
                        , "ad not ready"), createAdInfo());
            }
            return;
        }
        Fragment fragment = splashAd.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                ToastUtil.show("广告点击");
                Logger.info("ToSdk", TAG, "loadSplashAd onAdClicked");
                KsAdLoader.getInstance().reportLoadEvent("9000000042", "10", adSlot);
            }

            @Override
            public void onAdShowError(int code, String extra) {
                Logger.info("ToSdk", TAG, "loadSplashAd onAdShowError", code, extra);
                if (listener != null) {
                    listener.onAdFailed(new AdErrorInfo(
                            3
                            , String.valueOf(code)
                            , extra), createAdInfo());
                }
            }

            @Override
            public void onAdShowEnd() {
                Logger.info("ToSdk", TAG, "loadSplashAd onAdShowEnd");
                if (listener != null) {
                    listener.onAdClosed(createAdInfo());
                }
            }

            @Override
            public void onAdShowStart() {
                // Guard so that the show event and onAdShown fire at most once per wrapper.
                if (hasShown) {
                    return;
                }
                hasShown = true;
                Logger.info("ToSdk", TAG, "loadSplashAd onAdShowStart");
                KsAdLoader.getInstance().reportLoadEvent("9000000041", "10", adSlot);
                if (listener != null) {
                    listener.onAdShown(createAdInfo());
                }
            }

            @Override
            public void onSkippedAd() {
                Logger.info("ToSdk", TAG, "loadSplashAd onSkippedAd");
                // A skip is reported to the listener the same way as a normal end.
                if (listener != null) {
                    listener.onAdClosed(createAdInfo());
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }
        });
        // The fragment goes into the container by its view id through the support fragment
        // manager, so viewGroup must have an id in this activity's layout. commitAllowingStateLoss
        // avoids an exception when the activity state is already saved. Other activity types only
        // get a log entry, and the listener hears nothing.
        if (activity instanceof FragmentActivity) {
            Logger.info("ToSdk", TAG, "loadSplashAd replace fragment");
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .replace(viewGroup.getId(), fragment)
                    .commitAllowingStateLoss();
        } else {
            Logger.error("ToSdk", TAG, "loadSplashAd activity is not extend FragmentActivity");
        }
    }

}
