/*
 * Forwards each ad request (splash, native, reward video, interstitial) to one of four captor
 * classes, chosen by the runtime class of the ad wrapper, and then reports the result. Every
 * request method first checks the remote advertiser-info switch and returns null when that switch
 * is off or missing. reportAdvertiser sends a non-null result twice. First it goes out as a
 * Sensors event built from the result and the request. Then, after the request's placement fields
 * are copied onto it, it goes to PlatformApi. The slot codes passed there are the ones
 * getAdTypeName turns into labels.
 */
package app.ads;

import com.lib.sensors.SaAdvertiserDotBuilder;
import com.lib.sensors.SensorsTracker;
import com.to.base.network2.PlatformApi;
import com.to.tosdk.SdkConfig2;

public class AdEventTracker implements AdRequester<NativeAdInfo<?>, AdTask, AdTraceBase, AbstractShowableAd> {

    /**
     * Returns true only when a config exists and its enabled flag is set, so a null config counts
     * as disabled.
     */
    private boolean isTrackingEnabled() {
        AdvertiserInfoConfig config = RemoteConfigManager.getAdvertiserInfoConfig();
        return config != null && config.enabled;
    }

    @Override
    public com.to.base.network2.AdInfo2 requestSplash(String debugAdSource, AdInfo2 adInfo, NativeAdInfo<?> adConfig) {

        if (!isTrackingEnabled()) return null;
        // Splash checks both inputs up front. In the other methods a null adConfig also ends in
        // null, because no instanceof branch matches it.
        if (adInfo == null) return null;
        if (adConfig == null) return null;

        // The raw AdRequester lets any captor take the wrapper without generic casts. A wrapper
        // class that matches no branch leaves this null, and the method returns null without
        // reporting.
        AdRequester requester = null;
        if (adConfig instanceof SplashAdWrapper) {
            requester = new TopOnCaptorImpl();
        } else if (adConfig instanceof TTSplashAdWrapper) {
            requester = new TtAdCaptor();
        } else if (adConfig instanceof SplashAdWrap) {
            requester = new GdtAdCaptor();
        } else if (adConfig instanceof KsSplashAdWrapper) {
            requester = new KsAdCaptor();
        }

        if (requester == null) return null;
        com.to.base.network2.AdInfo2 result = requester.requestSplash(debugAdSource, adInfo, adConfig);
        // "10" is the splash slot code. reportAdvertiser does nothing when the result is null.
        reportAdvertiser("10", result, adInfo);
        return result;
    }

    @Override
    public com.to.base.network2.AdInfo2 requestNative(String debugAdSource, AdInfo2 adInfo, AdTask adConfig) {

        if (!isTrackingEnabled()) return null;

        AdRequester requester = null;
        // Native has no KsAdCaptor branch, so a Ks native wrapper gets null here.
        if (adConfig instanceof ATNativeAdWrap) {
            requester = new TopOnCaptorImpl();
        } else if (adConfig instanceof FeedAdWrap) {
            requester = new TtAdCaptor();
        } else if (adConfig instanceof GdtNativeAdWrap) {
            requester = new GdtAdCaptor();
        }

        if (requester == null) return null;
        com.to.base.network2.AdInfo2 result = requester.requestNative(debugAdSource, adInfo, adConfig);
        // "11" is the native slot code.
        reportAdvertiser("11", result, adInfo);
        return result;
    }

    @Override
    public com.to.base.network2.AdInfo2 requestRewardVideo(String debugAdSource, AdInfo2 adInfo, AdTraceBase adConfig) {

        if (!isTrackingEnabled()) return null;

        AdRequester requester = null;
        if (adConfig instanceof RewardVideoAdapter) {
            requester = new TopOnCaptorImpl();
        } else if (adConfig instanceof TTRewardVideoAdWrap) {
            requester = new TtAdCaptor();
        } else if (adConfig instanceof GdtRewardVideoAdWrap) {
            requester = new GdtAdCaptor();
        } else if (adConfig instanceof KsRewardAd) {
            requester = new KsAdCaptor();
        }

        if (requester == null) return null;
        com.to.base.network2.AdInfo2 result = requester.requestRewardVideo(debugAdSource, adInfo, adConfig);
        // "14" is the reward-video slot code.
        reportAdvertiser("14", result, adInfo);
        return result;
    }

    @Override
    public com.to.base.network2.AdInfo2 requestInterstitial(String debugAdSource, AdInfo2 adInfo, AbstractShowableAd adConfig) {
        if (!isTrackingEnabled()) return null;

        AdRequester requester = null;
        if (adConfig instanceof AtInterstitialAdapter) {
            requester = new TopOnCaptorImpl();
        } else if (adConfig instanceof FullScreenVideoAdapter) {
            requester = new TtAdCaptor();
        } else if (adConfig instanceof GdtInterstitialWrapper) {
            requester = new GdtAdCaptor();
        } else if (adConfig instanceof KsFullScreenWrapper) {
            requester = new KsAdCaptor();
        }

        if (requester == null) return null;
        com.to.base.network2.AdInfo2 result = requester.requestInterstitial(debugAdSource, adInfo, adConfig);
        // "13" is the interstitial slot code.
        reportAdvertiser("13", result, adInfo);
        return result;
    }

    /**
     * adInfo2 is the captured result and is changed in place. adRequest supplies the trace,
     * platform, source, unit, scene and ECPM values.
     */
    private void reportAdvertiser(String adType, com.to.base.network2.AdInfo2 adInfo2, AdInfo2 adRequest) {
        if (adInfo2 == null) {
            return;
        }

        SaAdvertiserDotBuilder.SaAdvertiserDot saAdvertiserDot = new SaAdvertiserDotBuilder()
                .advertiserName(adInfo2.source) // 广告主名称
                .advertiserAppName(adInfo2.appName) // 广告主应用名称
                .advertiserAppPackage(adInfo2.packageName) // 广告主应用包名
                .advertiserAdTitle(adInfo2.title) // 广告标题
                .advertiserAdDescribe(adInfo2.description) // 广告描述
                .build();

        // The SdkConfig2 setters carry request fields that differ from the setter names, and each
        // trailing note gives what its slot holds. ECPM is cast to int before formatting, so 12.9
        // is sent as "12".
        SdkConfig2 sdkConfig = new SdkConfig2.SdkConfigBuilder()
                .setCustomKey(adType)  // 广告位类型
                .setExtra(adRequest.getTraceId()) // 广告TraceID
                .setVersion(adRequest.getPlatform()) // 广告平台
                .setAppName(adRequest.getPlatformAdId()) // 广告平台ID
                .setMode(adRequest.getSource()) // 广告渠道
                .setRegion(adRequest.getSourceAdId()) // 广告渠道ID
                .setPrivacyUrl(adRequest.getUnitId()) // 广告位ID
                .setTag(adRequest.getScene()) // 广告位标签
                .setTitle(adRequest.getPosId()) // 广告策略ID
                .setSource(adRequest.getEntrance()) // 广告位投放渠道
                .setAppIdValue(String.valueOf((int) adRequest.getEcpm())) // 广告位ECPM
                .build();
        SensorsTracker.getInstance().trackAdvertiserEvent(saAdvertiserDot, sdkConfig);

        // These fields are set after the Sensors event is tracked, so only the PlatformApi report
        // carries them.
        adInfo2.adPlaceId = adRequest.getSourceAdId();
        adInfo2.adScene = adRequest.getScene();
        adInfo2.adSceneId = adRequest.getUnitId();
        adInfo2.adSource = adRequest.getSource();
        adInfo2.adType = adType;

        PlatformApi.reportAdvertiserInfo(adInfo2, null);
    }

    /**
     * Maps "11", "13", "14" and "10" to the native, interstitial, reward-video and splash labels;
     * any other code gets the generic label. A null adType throws NullPointerException in the
     * string switch.
     */
    public static String getAdTypeName(String adType) {
        switch (adType) {
            case "11":
                return "信息流广告";
            case "13":
                return "插屏广告";
            case "14":
                return "激励视频广告";
            case "10":
                return "闪屏广告";
        }
        return "其他广告";
    }
}
