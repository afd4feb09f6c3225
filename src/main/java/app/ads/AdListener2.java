/*
 * Callbacks for one ad's lifecycle: request, load or failure, shown, clicked and closed, each
 * naming the ad source.
 */
package app.ads;

public interface AdListener2 {

    void onAdLoaded(NativeAdInfo adInfoAbstract, AdInfo2 adSource);

    void onAdFailed(AdErrorInfo error, AdInfo2 adSource);

    void onAdClicked(AdInfo2 adInfo);

    void onAdClosed(AdInfo2 adInfo);

    void onAdShown(AdInfo2 adInfo);

    void onAdRequested(AdInfo2 adInfo);
}
