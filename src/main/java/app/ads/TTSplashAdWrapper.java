/*
 * Wraps a loaded TTSplashAd so it can be shown in a caller's container and its events forwarded.
 * showAd checks that the ad and container are present and reports a failure to the listener
 * otherwise; only on success does it bind the interaction listeners and add the splash view.
 * Clicks and shows are forwarded to the AdListener2 and reported through TTAdLoader, while skip
 * and time-over both map to onAdClosed.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.to.adsdk.AdRequest;
import com.app.base.common.Logger;

public class TTSplashAdWrapper extends NativeAdInfo<TTSplashAd> {
    public static final String TAG = "TTSplashAdWrap";
    private TTSplashAd splashAd;
    private AdListener2 listener;

    public TTSplashAdWrapper(AdRequest adSlot, TTSplashAd splashAd) {
        super(adSlot);
        this.splashAd = splashAd;
    }

    /**
     * A fresh AdInfo2 is built from adSlot for each callback.
     */
    private AdInfo2 createAdInfo() {
        return TTAdLoader.buildRequestConfig(adSlot);
    }

    @Override
    public boolean isCacheValid() {
        return splashAd != null;
    }

    @Override
    public TTSplashAd getContent() {
        return splashAd;
    }

    /**
     * Bound at show time rather than in the constructors, so splash events are only handled once
     * showAd succeeds.
     */
    private void bindInteractionListener() {
        splashAd.setDownloadListener(new AppDownloadListener(adSlot));

        splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Logger.info("ToSdk", TAG, "loadSplashAd onAdClicked", type);
                if (listener != null) {
                    listener.onAdClicked(createAdInfo());
                }
                reportEvent("9000000042");
            }

            @Override
            public void onAdShow(View view, int type) {
                Logger.info("ToSdk", TAG, "loadSplashAd onAdShow", type);
                if (listener != null) {
                    listener.onAdShown(createAdInfo());
                }
                reportEvent("9000000041");
            }

            @Override
            public void onAdSkip() {
                Logger.info("ToSdk", TAG, "loadSplashAd onAdSkip");
                if (listener != null) {
                    listener.onAdClosed(createAdInfo());
                }
            }

            @Override
            public void onAdTimeOver() {
                Logger.info("ToSdk", TAG, "loadSplashAd onAdTimeOver");
                if (listener != null) {
                    listener.onAdClosed(createAdInfo());
                }
            }
        });

    }

    /**
     * The only constructor that sets listener; with the other one, events are logged and reported
     * but not forwarded.
     */
    public TTSplashAdWrapper(AdRequest adSlot, TTSplashAd splashAd, AdListener2 listener) {
        super(adSlot);
        this.splashAd = splashAd;
        this.listener = listener;
    }

    private void reportEvent(String event) {
        TTAdLoader.getInstance().reportAdEvent(event, "10", adSlot);
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        AdErrorInfo error;

        View view = null;
        if (!isCacheValid()) {
            // Example: a null splashAd gives code "-9992"; a null splash view or a null container
            // gives "-9994".
            error = new AdErrorInfo(1, String.valueOf(-9992), "ad not ready");
        } else {
            view = splashAd.getSplashView();
            if (view == null || container == null) {
                error = new AdErrorInfo(1, String.valueOf(-9994), "ad view is null");
            } else {
                error = null;
            }
        }

        if (error != null) {
            if (listener != null) {
                listener.onAdFailed(error, createAdInfo());
            }
        } else {
            bindInteractionListener();
            // Clearing first leaves the splash view as the container's only child.
            container.removeAllViews();
            container.addView(view);
        }
    }
}
