/*
 * Callback contract through which an ad's lifecycle events reach the caller, from load through
 * exposure, click, video progress and close.
 */
package app.ads;

/**
 * 广告事件回调
 */
public interface AdEventListener2 {

    void onAdLoaded(AdInfo2 info);

    void onVideoStart(AdInfo2 info);

    void onAdError(AdInfo2 info, AdErrorInfo error);

    void onAdClick(AdInfo2 info);

    void onAdExposure(AdInfo2 info);

    void onVideoComplete(AdInfo2 info);

    void onAdClose(AdInfo2 info);
}
