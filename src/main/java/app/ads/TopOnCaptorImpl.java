package app.ads;

import com.anythink.core.api.ATSDK;

/**
 * Reads the advertiser of a loaded TopOn (AnyThink) ad along the path the advertiser config gives for the
 * SDK's version and the ad type ("10" splash, "11" native, "13" interstitial, "14" reward video).
 */
public class TopOnCaptorImpl implements AdRequester<SplashAdWrapper, ATNativeAdWrap, RewardVideoAdapter, AtInterstitialAdapter> {

    @Override
    public com.to.base.network2.AdInfo2 requestSplash(String placementId, AdInfo2 slot, SplashAdWrapper ad) {
        return capture("10", ad.getContent());
    }

    @Override
    public com.to.base.network2.AdInfo2 requestNative(String placementId, AdInfo2 slot, ATNativeAdWrap ad) {
        return capture("11", ad.getNativeAd());
    }

    @Override
    public com.to.base.network2.AdInfo2 requestInterstitial(String placementId, AdInfo2 slot, AtInterstitialAdapter ad) {
        return capture("13", ad.getInterstitial());
    }

    @Override
    public com.to.base.network2.AdInfo2 requestRewardVideo(String placementId, AdInfo2 slot, RewardVideoAdapter ad) {
        return capture("14", ad.getRewardVideoAd());
    }

    private static com.to.base.network2.AdInfo2 capture(String adType, Object adObject) {
        AdvertiserInfoConfig config = RemoteConfigManager.getAdvertiserInfoConfig();
        if (config == null || adObject == null) {
            return null;
        }
        return config.capture(ATSDK.getSDKVersionName(), adType, adObject);
    }
}
