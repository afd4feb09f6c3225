package app.ads;

/**
 * What a loader reports for one ad request: that it went out, that it failed, or the loaded ad.
 */
public interface AdLoadCallback2<T> {

    void onAdRequest(AdInfo2 adInfo);

    void onAdError(AdErrorInfo errorInfo, AdInfo2 adInfo);

    /**
     * @param immediately false when the ad comes from the cache or a reload
     */
    void onAdLoaded(T ad, AdInfo2 adInfo, boolean immediately);
}
