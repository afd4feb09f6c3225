package app.ads;

/**
 * What an {@link AdLoader} reports to its caller: the loaded ad to show later, or that there is
 * none, and then the shown ad's display, click and close.
 */
public abstract class AdLoadCallback {

    public abstract void onAdLoaded(AdHandle ad, AdInfo2 adInfo);

    public abstract void onAdFailed(AdInfo2 adInfo);

    public void onAdShown(AdInfo2 adInfo) {
    }

    public void onReady(AdInfo2 adInfo) {
    }

    public void onClicked(AdInfo2 adInfo) {
    }

    public void onAdClosed(AdInfo2 adInfo) {
    }
}
