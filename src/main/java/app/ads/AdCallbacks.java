package app.ads;

public interface AdCallbacks {

    void onAdFailed(AdErrorInfo errorInfo, AdInfo2 adInfo);

    void onAdRequested(AdRequestBase base);

}
