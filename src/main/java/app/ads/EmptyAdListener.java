/*
 * Implements every AdStateListener2 callback as a no-op, so a subclass overrides only the events
 * it handles. onBidStart, onLoadError and onRecord have no @Override and are extra empty hooks.
 */
package app.ads;

public class EmptyAdListener implements AdStateListener2 {
  @Override
  public void onAdLoaded(AdInfo2 adInfo) {
  }

  @Override
  public void onAdShown(AdInfo2 adInfo) {
  }

  @Override
  public void onAdClicked(AdInfo2 adInfo) {
  }

  @Override
  public void onAdClosed(AdInfo2 adInfo) {
  }

  public void onBidStart(AdInfo2 adInfo) {
  }

  @Override
  public void onAdLoadFailed(AdInfo2 adInfo, AdErrorInfo error) {
  }

  @Override
  public void onAdVideoEnd(AdInfo2 adInfo) {
  }

  public void onLoadError(AdErrorInfo error, AdInfo2 adInfo) {
  }

  public void onRecord(AdLoadedData data, AdInfo2 adInfo, boolean result) {
  }
}
