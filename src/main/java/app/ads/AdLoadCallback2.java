package app.ads;

/**
 * What a loader reports for one ad request: that it went out, that it failed, or the loaded ad.
 */
public interface AdLoadCallback2<T> {

    void onAdRequest(AdInfo2 adInfo);

    void onAdError(AdErrorInfo errorInfo, AdInfo2 adInfo);

    /**
     * @param immediately true when the ad comes from the loader's cache, false for a fresh load
     */
    void onAdLoaded(T ad, AdInfo2 adInfo, boolean immediately);
}
