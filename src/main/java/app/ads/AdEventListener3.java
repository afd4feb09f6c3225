package app.ads;

/**
 * Hears a banner's events. The banner wrappers call these as they are named here.
 */
public interface AdEventListener3 {

    void onAdReady(AdInfo2 adInfo);

    void onAdShow(AdInfo2 adInfo);

    void onAdSkip(AdInfo2 adInfo);

    void onAdClick(AdInfo2 adInfo);

    void onAdClose(AdInfo2 adInfo);

    void onAdFailed(AdErrorInfo error, AdInfo2 adInfo);

    void onAdLoadError(AdErrorInfo error, AdInfo2 adInfo);
}
