package com.to.ad.splash;

import app.ads.AdErrorInfo;
import app.ads.AdInfo2;
import app.ads.AdListener2;
import app.ads.NativeAdInfo;

import android.app.Activity;
import android.view.ViewGroup;

import com.to.adsdk.AdManager;
import com.to.adsdk.AdRequest;

/**
 * 双开屏：展示第一屏开屏广告的同时预加载第二屏；第一屏结束后（goNext 时）
 * 若第二屏已加载，则在同一容器里展示第二屏，第二屏关闭后再进入下一步。
 */
public class DoubleSplashLoader {
    private AdListener2 listener;
    private NativeAdInfo secondAd;
    private boolean secondShown;
    private boolean paused;
    /**
     * The second splash closed while the screen was paused; the screen goes next on resume.
     */
    private boolean pendingSecondSplash;

    /**
     * The first splash reports to the listener as it is. A null second request gives a single
     * splash.
     */
    public void showDoubleSplash(Activity activity, AdRequest firstRequest, AdRequest secondRequest,
                                 ViewGroup container, AdListener2 listener) {
        this.listener = listener;
        AdManager.getInstance().showSplash(activity, firstRequest, container, listener);
        if (secondRequest != null) {
            AdManager.getInstance().showSplash(activity, secondRequest, container, new SecondSplashListener());
        }
    }

    /**
     * Shows the second splash once, if it has loaded; true when it is shown.
     */
    public boolean checkShowSecondSplash(Activity activity, ViewGroup container) {
        if (secondAd == null || secondShown || activity.isFinishing()) {
            return false;
        }
        secondShown = true;
        container.removeAllViews();
        secondAd.showAd(activity, container);
        return true;
    }

    public boolean isPendingSecondSplash() {
        return pendingSecondSplash;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        pendingSecondSplash = false;
    }

    /**
     * Keeps the loaded second splash until it is shown; its load, failure and request do not reach
     * the screen. Once shown, its display, click and close do.
     */
    private class SecondSplashListener implements AdListener2 {
        @Override
        public void onAdLoaded(NativeAdInfo adInfo, AdInfo2 adSource) {
            secondAd = adInfo;
        }

        @Override
        public void onAdFailed(AdErrorInfo error, AdInfo2 adSource) {
        }

        @Override
        public void onAdRequested(AdInfo2 adInfo) {
        }

        @Override
        public void onAdShown(AdInfo2 adInfo) {
            if (listener != null) {
                listener.onAdShown(adInfo);
            }
        }

        @Override
        public void onAdClicked(AdInfo2 adInfo) {
            if (listener != null) {
                listener.onAdClicked(adInfo);
            }
        }

        @Override
        public void onAdClosed(AdInfo2 adInfo) {
            if (paused) {
                pendingSecondSplash = true;
            } else if (listener != null) {
                listener.onAdClosed(adInfo);
            }
        }
    }
}
