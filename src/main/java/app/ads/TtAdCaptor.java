package app.ads;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Reads the advertiser of a loaded Pangle (TT) ad along the path the advertiser config gives for the
 * SDK's version and the ad type ("10" splash, "11" native, "13" interstitial, "14" reward video).
 */
public class TtAdCaptor implements AdRequester<TTSplashAdWrapper, FeedAdWrap, TTRewardVideoAdWrap, FullScreenVideoAdapter> {

    @Override
    public com.to.base.network2.AdInfo2 requestSplash(String placementId, AdInfo2 slot, TTSplashAdWrapper ad) {
        return capture("10", ad.getContent());
    }

    @Override
    public com.to.base.network2.AdInfo2 requestNative(String placementId, AdInfo2 slot, FeedAdWrap ad) {
        return capture("11", ad.getFeedAd());
    }

    @Override
    public com.to.base.network2.AdInfo2 requestInterstitial(String placementId, AdInfo2 slot, FullScreenVideoAdapter ad) {
        return capture("13", ad.getVideoAd());
    }

    @Override
    public com.to.base.network2.AdInfo2 requestRewardVideo(String placementId, AdInfo2 slot, TTRewardVideoAdWrap ad) {
        return capture("14", ad.getRewardVideoAd());
    }

    private static com.to.base.network2.AdInfo2 capture(String adType, Object adObject) {
        AdvertiserInfoConfig config = RemoteConfigManager.getAdvertiserInfoConfig();
        if (config == null || adObject == null) {
            return null;
        }
        return config.capture(TTAdSdk.getAdManager().getSDKVersion(), adType, adObject);
    }
}
