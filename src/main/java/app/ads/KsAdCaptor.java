package app.ads;

import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.app.base.common.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class KsAdCaptor implements AdRequester<KsSplashAdWrapper, KsNativeWrapper, KsRewardAd, KsFullScreenWrapper> {


    private static final String TAG = "KsCaptorImpl";


    @Override
    public com.to.base.network2.AdInfo2 requestSplash(String placementId, AdInfo2 slot, KsSplashAdWrapper splashAd) {
        KsSplashScreenAd ad = splashAd.getContent();
        if (ad == null) {
            return null;
        }
        final String adTypeCode = "10";
        return buildAdResult(adTypeCode, ad);
    }


    @Override
    public com.to.base.network2.AdInfo2 requestNative(String placementId, AdInfo2 slot, KsNativeWrapper nativeAd) {
        KsNativeAd ad = nativeAd.getNativeAd();
        if (ad == null) {
            return null;
        }
        final String adTypeCode = "11";
        return buildAdResult(adTypeCode, ad);
    }


    @Override
    public com.to.base.network2.AdInfo2 requestRewardVideo(String placementId, AdInfo2 slot, KsRewardAd rewardAd) {
        KsRewardVideoAd ad = rewardAd.getAd();
        if (ad == null) {
            return null;
        }
        final String adTypeCode = "14";
        return buildAdResult(adTypeCode, ad);
    }


    @Override
    public com.to.base.network2.AdInfo2 requestInterstitial(String placementId, AdInfo2 slot, KsFullScreenWrapper fullScreenAd) {
        KsFullScreenVideoAd ad = fullScreenAd.getAd();
        if (ad == null) {
            return null;
        }
        final String adTypeCode = "13";
        return buildAdResult(adTypeCode, ad);
    }


    private com.to.base.network2.AdInfo2 buildAdResult(String adTypeCode, Object adObject) {
        AdvertiserInfoConfig advertiserInfoConfig = RemoteConfigManager.getAdvertiserInfoConfig();
        if (advertiserInfoConfig == null || advertiserInfoConfig.sdkConfigs == null) {
            return null;
        }

        String sdkVersion = KsAdSDK.getSDKVersion();
        AdvertiserInfoConfig.SdkConfigEntry jsonObject = advertiserInfoConfig.sdkConfigs.findEntry(sdkVersion, adTypeCode);

        if (jsonObject == null) {
            // 未配置该广告类型的数据，直接返回null
            return null;
        }


        List<AdvertiserInfoConfig.PathStep> paths = jsonObject.steps;
        if (paths == null || paths.isEmpty()) {
            return null;
        }

        // 根据配置，逐级读取属性
        Object result = extractAdObject(adObject, jsonObject.steps);
        AdInfo adInfo = null;
        if (result instanceof AdTemplate) {
            AdTemplate adTemplate = (AdTemplate) result;
            if (adTemplate.adInfoList == null || adTemplate.adInfoList.isEmpty()) {
                adInfo = null;
            } else {
                adInfo = adTemplate.adInfoList.get(0);
            }
        } else if (result instanceof AdInfo) {
            adInfo = (AdInfo) result;
        }

        if (adInfo != null) {
            AdInfo.AdBaseInfo adBaseInfo = adInfo.adBaseInfo;
            com.to.base.network2.AdInfo2 tempObj = new com.to.base.network2.AdInfo2();
            tempObj.source = adBaseInfo.corporationName;
            tempObj.title = adBaseInfo.productName;
            tempObj.description = adBaseInfo.adDescription;
            tempObj.appName = adBaseInfo.appName;
            tempObj.packageName = adBaseInfo.appPackageName;
            return tempObj;
        }

        return null;
    }


    private static Object extractAdObject(Object adObject, List<AdvertiserInfoConfig.PathStep> paths) {
        try {
            for (AdvertiserInfoConfig.PathStep path : paths) {
                Class clz;
                if (TextUtils.isEmpty(path.className)) {
                    clz = adObject.getClass();
                } else {
                    clz = Class.forName(path.className);
                }
                if (TextUtils.isEmpty(path.methodName)) {
                    Field field = clz.getDeclaredField(path.fieldName);
                    field.setAccessible(true);
                    adObject = field.get(adObject);
                } else {
                    Method method = clz.getMethod(path.methodName);
                    method.setAccessible(true);
                    adObject = method.invoke(adObject);
                }
            }
        } catch (Exception e) {
            Logger.debug("ToSdk", TAG, e.getMessage());
        }
        return adObject;
    }

}
