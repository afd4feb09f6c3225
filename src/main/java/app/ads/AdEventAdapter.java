/*
 * Supplies empty bodies for each ad lifecycle callback, so a subclass overrides only the events it
 * needs and every other event does nothing.
 */
package app.ads;

public class AdEventAdapter {

    public void onAdShown(AdInfo2 info) {
    }

    /**
     * Besides the ad info, this callback gets the loader that played the video and whether
     * playback finished.
     */
    public void onAdCompleted(RewardVideoLoader rewardAdLoaderNew, AdInfo2 info, boolean isPlayCompleted) {
    }

    public void onAdFailed(AdErrorInfo errorInfo, AdInfo2 info) {
    }

    public void onAdClosed(AdInfo2 info) {
    }

    public void onAdError(AdInfo2 adInfo, AdErrorInfo errorInfo) {
    }

    public void onAdLoaded(AdInfo2 info) {
    }

    public void onAdImpression(AdInfo2 info) {
    }

    public void onAdReady(AdInfo2 adInfo) {
    }

    public void onAdStart(AdInfo2 adInfo) {
    }

    public void onAdDismissed(AdInfo2 adInfo) {
    }
}
