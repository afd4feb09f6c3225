package app.ads;

import com.qq.e.comm.managers.status.SDKStatus;

/**
 * Reads the advertiser of a loaded GDT ad along the path the advertiser config gives for the
 * SDK's version and the ad type ("10" splash, "11" native, "13" interstitial, "14" reward video).
 */
public class GdtAdCaptor implements AdRequester<SplashAdWrap, GdtNativeAdWrap, GdtRewardVideoAdWrap, GdtInterstitialWrapper> {

    @Override
    public com.to.base.network2.AdInfo2 requestSplash(String placementId, AdInfo2 slot, SplashAdWrap ad) {
        return capture("10", ad.getContent());
    }

    @Override
    public com.to.base.network2.AdInfo2 requestNative(String placementId, AdInfo2 slot, GdtNativeAdWrap ad) {
        return capture("11", ad.getNativeAd());
    }

    @Override
    public com.to.base.network2.AdInfo2 requestInterstitial(String placementId, AdInfo2 slot, GdtInterstitialWrapper ad) {
        return capture("13", ad.getAd());
    }

    @Override
    public com.to.base.network2.AdInfo2 requestRewardVideo(String placementId, AdInfo2 slot, GdtRewardVideoAdWrap ad) {
        return capture("14", ad.getRewardVideoAd());
    }

    private static com.to.base.network2.AdInfo2 capture(String adType, Object adObject) {
        AdvertiserInfoConfig config = RemoteConfigManager.getAdvertiserInfoConfig();
        if (config == null || adObject == null) {
            return null;
        }
        return config.capture(SDKStatus.getSDKVersion(), adType, adObject);
    }
}
