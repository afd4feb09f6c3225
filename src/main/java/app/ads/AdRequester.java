package app.ads;

import com.to.base.network2.RequestCall;

/**
 * One request method per ad format. Each takes the placement, the ad source and a format-specific
 * object, and returns the call.
 */
public interface AdRequester<S extends NativeAdInfo<?>, N extends AdTask, R extends AdTraceBase, I extends AbstractShowableAd> {

    RequestCall requestSplash(String placementId, AdInfo2 adSource, S nativeAdInfoAbstractAdInfo);

    RequestCall requestInterstitial(String placementId, AdInfo2 adSource, I nativeAdInfoAbstractAdInfo);

    RequestCall requestNative(String placementId, AdInfo2 adSource, N nativeAdTask);

    RequestCall requestRewardVideo(String placementId, AdInfo2 adSource, R nativeAdTask);
}
