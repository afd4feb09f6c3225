/*
 * Contract for requesting splash, interstitial, native and rewarded video ads by placement id,
 * each with its own holder type. Returns use the network2 AdInfo2; the parameter AdInfo2 is this
 * package's.
 */
package app.ads;


public interface AdRequester<S extends NativeAdInfo<?>, N extends AdTask, R extends AdTraceBase, I extends AbstractShowableAd> {

    com.to.base.network2.AdInfo2 requestSplash(String placementId, AdInfo2 adSource, S nativeAdInfoAbstractAdInfo);

    com.to.base.network2.AdInfo2 requestInterstitial(String placementId, AdInfo2 adSource, I nativeAdInfoAbstractAdInfo);

    com.to.base.network2.AdInfo2 requestNative(String placementId, AdInfo2 adSource, N nativeAdTask);

    com.to.base.network2.AdInfo2 requestRewardVideo(String placementId, AdInfo2 adSource, R nativeAdTask);
}
