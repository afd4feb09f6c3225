package app.ads;

public interface AdCallback {
    void onError(AdErrorInfo err, AdInfo2 data);

    void onLoaded(AdInfo2 data);

    void onReady(AdLoadedData adFetchType, AdInfo2 data);
}
