/*
 * Process-wide singleton that serves an AdRequest through the KsAdSDK library. Feed, interstitial,
 * splash and draw-video loads first make sure the SDK is initialized, then parse the numeric ad
 * code from the request's preferred URL; either check failing sends error -9998 to the caller.
 * Feed and interstitial go to KsInterstitialAdLoader, splash to KsSplashAdWrapper, and draw video
 * is loaded here with start, success and failure reports. Banner and native are not implemented
 * and pass the request back to AdManager or report -9995.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.base.common.Logger;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.to.adsdk.AdManager;
import com.to.adsdk.AdRequest;
import com.to.tosdk.SdkConfig2.SdkConfigBuilder;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class KsAdLoader extends BaseAdLoader2 {
    public static final String loaderTag = "KSAdLoader";

    /**
     * The holder class is initialized only on the first getInstance call, so the loader and its
     * version log are created lazily and once, under the JVM's class-initialization locking.
     */
    static final class InstanceHolder {
        final static KsAdLoader INSTANCE = new KsAdLoader();
    }

    public static KsAdLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private KsAdLoader() {
        Logger.debug("ToSdk", loaderTag, "KSAdLoader",
                KsAdSDK.getSDKVersion());
    }


    /**
     * Set to true once the SDK is known to be initialized, after which ensureInited returns at
     * once without reflection; nothing here sets it back to false.
     */
    private static AtomicBoolean sdkInited = new AtomicBoolean(false);

    /**
     *
     * @return 初始化方式不正确时返回false
     */
    private boolean ensureInited(String appId) {
        if(sdkInited.get()) {
            return true;
        }
        try {
            // Reads the SDK's private static sInited flag by reflection; a missing field, another
            // type or a null value raises an exception and makes this method return false.
            Field field = Class.forName("com.kwad.sdk.api.KsAdSDK").getDeclaredField("sInited");
            field.setAccessible(true);
            AtomicBoolean result = (AtomicBoolean) field.get(null);
            boolean sdkSuccess = result.get();
            // Initializes only when the SDK reports itself uninitialized, using the application
            // from ActivityStack and the request's item slot id as app id.
            if(!sdkSuccess) {
                sdkSuccess = initKsSdk(ActivityStack.getApplication(), appId);
            }

            // Only success is cached, so after a failure the next load tries the check and init
            // again.
            if(sdkSuccess) {
                sdkInited.set(true);
            }
            return sdkSuccess;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * An empty or null id skips init and returns false, which the load methods turn into a -9998
     * config error.
     */
    private boolean initKsSdk(Context context, String itemSlotId) {
        Logger.debug("ToSdk", loaderTag, "initKSSDK", itemSlotId);
        if (!TextUtils.isEmpty(itemSlotId)) {
            KsAdSDK.init(context, new SdkConfig.Builder()
                    .appId(itemSlotId)
                    .showNotification(true)
                    .build());
            return true;
        }
        return false;
    }
    @Override
    public void loadFeedAd(Context context, AdRequest request, AdLoadCallback2 callback) {
        // On init failure the callback receives an error.
        if(!ensureInited(request.getItemSlotId())) {
            Logger.debug("ToSdk", loaderTag, "KSSDK未初始化!!!");
            if(callback != null) {
                callback.onAdError(new AdErrorInfo(1, String.valueOf(-9998), "no or wrong ad config"), buildAdConfig(request));
            }
            return;
        }
        String traceId = request.getUserAgent();
        String adCodeId = request.getPreferredUrl();
        String itemSlotId = request.getAdSlotId();
        String sceneCode = request.getTitle();


        // A code that is not a number, or is literally "0", yields 0 and is rejected before any
        // SDK call.
        long adCodeIdLong = parseAdCodeId(adCodeId);
        if(adCodeIdLong == 0) {
            Logger.error("ToSdk", loaderTag, "adCodeId error", adCodeId);
            if(callback != null) {
                callback.onAdError(new AdErrorInfo(1, String.valueOf(-9998), "no or wrong ad config"), buildAdConfig(request));
            }
            return;
        }

        KsInterstitialAdLoader loader = new KsInterstitialAdLoader(context, request, callback);
        loader.load();
    }
    /**
     * Returns 0 when parsing fails, e.g. "12345" gives 12345 while "12a" or null gives 0, so
     * callers treat 0 as invalid.
     */
    public long parseAdCodeId(String adCodeId) {
        long result = 0L;
        try{
            result = Long.parseLong(adCodeId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return  result;
    }

    @Override
    public void loadBannerAd(Context context, AdRequest request, AdLoadCallback2 callback) {
        String traceId = request.getUserAgent();
        String adCodeId = request.getPreferredUrl();
        String itemSlotId = request.getAdSlotId();
        String sceneCode = request.getTitle();

        Logger.debug("ToSdk", loaderTag, "loadBannerAd", "no implementation", itemSlotId, adCodeId);
        // With no banner support here, the request goes back to AdManager.loadBanner if
        // request.moveNext() returns true; otherwise the caller gets -9995.
        if (request.moveNext()) {
            AdManager.getInstance().loadBanner(context, request, callback);

        } else {
            if (callback != null) {
                callback.onAdError(new AdErrorInfo(1, String.valueOf(-9995), "method no implementation"), buildAdConfig(request));
            }
        }
    }

    @Override
    public void loadNativeAd(Context context, AdRequest request, AdLoadCallback2 callback) {
        String traceId = request.getUserAgent();
        String adCodeId = request.getPreferredUrl();
        String itemSlotId = request.getAdSlotId();
        String sceneCode = request.getTitle();

        Logger.debug("ToSdk", loaderTag, "loadNativeAd", "no implementation", itemSlotId, adCodeId);
        // Same hand-off as banners, but through AdManager.load.
        if (request.moveNext()) {
            AdManager.getInstance().load(context, request, callback);

        } else {
            if (callback != null) {
                callback.onAdError(new AdErrorInfo(1, String.valueOf(-9995), "method no implementation"), buildAdConfig(request));
            }
        }
    }

    @Override
    public void loadSplashAd(Activity activity, AdRequest request, ViewGroup adContainer, AdListener2 listener) {
        // Same init and code checks as the callback-based loads, with failures sent to
        // listener.onAdFailed.
        if(!ensureInited(request.getItemSlotId())) {
            Logger.debug("ToSdk", loaderTag, "KSSDK未初始化!!!");
            if(listener != null) {
                listener.onAdFailed(new AdErrorInfo(1, String.valueOf(-9998), "no or wrong ad config"), buildAdConfig(request));
            }
            return;
        }
        String adCodeId = request.getPreferredUrl();
        String sceneCode = request.getTitle();
        String traceId = request.getUserAgent();

        long adCodeIdLong = parseAdCodeId(adCodeId);
        if(adCodeIdLong == 0) {
            Logger.error("ToSdk", loaderTag, "adCodeId error", adCodeId);
            if(listener != null) {
                listener.onAdFailed(new AdErrorInfo(1, String.valueOf(-9998), "no or wrong ad config"), buildAdConfig(request));
            }
            return;
        }

        // The wrapper gets the parsed numeric code and loads straight into the given container.
        KsSplashAdWrapper adWrapper = new KsSplashAdWrapper(activity, request, adCodeIdLong, listener);
        adWrapper.loadAd(adContainer);
    }

    @Override
    public void loadInterstitialAd(Context context, AdRequest request, AdLoadCallback2 callback) {
        if(!ensureInited(request.getItemSlotId())) {
            Logger.debug("ToSdk", loaderTag, "KSSDK未初始化!!!");
            if(callback != null) {
                callback.onAdError(new AdErrorInfo(1, String.valueOf(-9998), "no or wrong ad config"), buildAdConfig(request));
            }
            return;
        }
        String traceId = request.getUserAgent();
        String adCodeId = request.getPreferredUrl();
        String itemSlotId = request.getAdSlotId();
        String sceneCode = request.getTitle();


        long adCodeIdLong = parseAdCodeId(adCodeId);
        if(adCodeIdLong == 0) {
            Logger.error("ToSdk", loaderTag, "adCodeId error", adCodeId);
            if(callback != null) {
                callback.onAdError(new AdErrorInfo(1, String.valueOf(-9998), "no or wrong ad config"), buildAdConfig(request));
            }
            return;
        }

        KsInterstitialAdLoader loader = new KsInterstitialAdLoader(context, request, callback);
        loader.load();
    }

    public void reportLoadEvent(String code, String sdkName, AdRequest request) {
        SdkConfigBuilder builder = createReportBuilder(code, sdkName, request);
        report(builder.build());
    }

    /**
     * The SDK error code travels as a string in the builder's user id slot.
     */
    public void reportLoadFailed(String sdkName, AdRequest request, int errorCode) {
        SdkConfigBuilder builder = createReportBuilder("9000000040", sdkName, request);
        builder.setUserId(String.valueOf(errorCode));
        report(builder.build());
    }

    /**
     * The load time in milliseconds goes into the timeout field.
     */
    public void reportLoadSuccess(String sdkName, AdRequest request, long durationMills) {
        SdkConfigBuilder builder = createReportBuilder("9000000039", sdkName, request);
        builder.setTimeoutMs(durationMills);
        report(builder.build());
    }

    /**
     * Request fields land in slots with other names: user agent as extra, preferred URL as region,
     * slot id as privacy URL, title as tag, ad type as title, source id as source. A null request
     * sends only code, SDK name and mode.
     */
    public SdkConfigBuilder createReportBuilder(String code, String sdkName, AdRequest request) {
        SdkConfigBuilder builder = new SdkConfigBuilder()
                .setAppKey(code)
                .setCustomKey(sdkName)
                .setMode("28");
        if (request != null) {
            builder.setExtra(request.getUserAgent())
                    .setRegion(request.getPreferredUrl())
                    .setPrivacyUrl(request.getAdSlotId())
                    .setTag(request.getTitle())
                    .setTitle(request.getAdType())
                    .setSource(request.getSourceId());
        }
        return builder;
    }

    /**
     * Describes the request for error and load callbacks: getUserAgent is the trace id,
     * getPreferredUrl the source ad id, getTitle the scene, getAdSlotId the unit id and getAdType
     * the position id.
     */
    public AdInfo2 buildAdConfig(@NonNull AdRequest request) {
        return new AdInfo2.Builder()
                .withSource("28")
                .withTraceId(request.getUserAgent())
                .withSourceAdId(request.getPreferredUrl())
                .withScene(request.getTitle())
                .withUnitId(request.getAdSlotId())
                .withPosId(request.getAdType())
                .withEntrance(request.getSourceId())
                .build();
    }

    @Override
    public void loadDrawVideoAd(Context context, AdRequest request, AdCallbacks callback) {
        if(!ensureInited(request.getItemSlotId())) {
            Logger.debug("ToSdk", loaderTag, "KSSDK未初始化!!!");
            if(callback != null) {
                callback.onAdFailed(new AdErrorInfo(1, String.valueOf(-9998), "no or wrong ad config"), buildAdConfig(request));
            }
            return;
        }
        String adCodeId = request.getPreferredUrl();
        String sceneCode = request.getTitle();
        String traceId = request.getUserAgent();

        long adCodeIdLong = parseAdCodeId(adCodeId);
        if(adCodeIdLong == 0) {
            Logger.error("ToSdk", loaderTag, "adCodeId error", adCodeId);
            if(callback != null) {
                callback.onAdFailed(new AdErrorInfo(1, String.valueOf(-9998), "no or wrong ad config"), buildAdConfig(request));
            }
            return;
        }

        Logger.info("ToSdk", loaderTag, "开始加载 Draw视频广告", adCodeId);
        KsScene scene = new KsScene.Builder(adCodeIdLong)
                .adNum(1) // 加载广告数量
                .build();
        // Taken before the request so onDrawAdLoad can report the load time.
        long start = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int i, String s) {
                // The failure is reported with the SDK code; if request.moveNext() returns true
                // the request goes to AdManager.loadNative, otherwise the callback receives the
                // SDK code and message.
                Logger.info("ToSdk", loaderTag, "loadDrawAd", "onError", i, s, adCodeId);
                reportLoadFailed("15", request, i);
                if (request.moveNext()) {
                    AdManager.getInstance().loadNative(context, request, callback);
                } else {
                    if (callback != null) {
                        callback.onAdFailed(new AdErrorInfo(3, String.valueOf(i), s), buildAdConfig(request));
                    }
                }
            }

            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                Logger.info("ToSdk", loaderTag, "onDrawAdLoad", adCodeId);
                // Only the first ad is used; a null or empty list reaches the callback as -9996
                // with no success report.
                KsDrawAd drawAd = null;
                if(list != null && !list.isEmpty()) {
                    drawAd = list.get(0);
                }
                if (drawAd == null) {
                    if (callback != null) {
                        callback.onAdFailed(new AdErrorInfo(1, String.valueOf(-9996), "ad is empty"), buildAdConfig(request));
                    }
                    return;
                }
                // Example: started at 1000 ms and loaded at 1350 ms gives 350 ms in the success
                // report.
                long durationMills = System.currentTimeMillis() - start;
                reportLoadSuccess("15", request, durationMills);

                if (callback != null) {
                    callback.onAdRequested(new KsDrawVideoAdWrapper(drawAd, request));
                }
            }
        });
        // The start event is sent once loadDrawAd returns, not from the listener.
        reportLoadEvent("9000000038", "15", request);
    }
}
