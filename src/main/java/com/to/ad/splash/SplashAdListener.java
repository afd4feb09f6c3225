/*
 * Callbacks for a splash ad's loading, failure, display, readiness, close, click and skip, each
 * with its AdInfo2.
 */
package com.to.ad.splash;

import app.ads.AdErrorInfo;
import app.ads.AdInfo2;

public interface SplashAdListener {

    void onAdLoaded(AdInfo2 mCurrentAdInfo);

    void onAdFailed(AdErrorInfo errorInfo, AdInfo2 currentAdInfo);

    void onAdShown(AdInfo2 currentAdInfo);

    void onAdReady(AdInfo2 currentAdInfo);

    void onAdClosed(AdInfo2 currentAdInfo);

    void onAdClicked(AdInfo2 currentAdInfo);

    void onAdSkipped(AdInfo2 mCurrentAdInfo);
}
