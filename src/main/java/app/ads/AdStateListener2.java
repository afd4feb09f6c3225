package app.ads;

public interface AdStateListener2 {
    void onAdLoaded(AdInfo2 adInfo2);

    void onAdLoadFailed(AdInfo2 adInfo2, AdErrorInfo adErrorInfo);

    void onAdShown(AdInfo2 adInfo2);

    void onAdClicked(AdInfo2 adInfo2);

    void onAdClosed(AdInfo2 adInfo2);

    void onAdVideoEnd(AdInfo2 adInfo2);
}
