/*
 * Loads ads through TTAdSdk for each ad format, with one shared instance serving all requests.
 * Every load method first makes sure the SDK is initialized from the request's item slot id and
 * item ad type, then builds an AdSlot from request fields and either loads directly or hands off
 * to a format-specific loader class. On some failures, when request.moveNext() is true, the same
 * request re-enters AdManager to try the next candidate; otherwise the listener gets an
 * AdErrorInfo. Request, load-time and error events are reported with builders from
 * createReportBuilder.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.app.base.common.Logger;
import com.app.base.common.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.to.adsdk.AdManager;
import com.to.adsdk.AdRequest;
import com.to.tosdk.SdkConfig2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TTAdLoader extends BaseAdLoader2 {
    public static final String TAG = "TTAdLoader";

    /**
     * The holder class delays creating the instance until getInstance is first called; JVM class
     * initialization makes that creation happen once, even across threads.
     */
    static final class InstanceHolder {
        static final TTAdLoader INSTANCE = new TTAdLoader();
    }

    public static TTAdLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Private, so the holder's instance is the only one; logs the SDK version when it is created.
     */
    private TTAdLoader() {
        Logger.debug("ToSdk", TAG, "TTAdLoader", TTAdSdk.getAdManager().getSDKVersion());
    }

    /**
     * Returns false without touching the SDK when either value is empty; otherwise returns true
     * once init has been called, without checking whether init succeeded.
     */
    private boolean initTTSdk(String appId, String appname) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appname)) {
            return false;
        }
        Logger.debug("ToSdk", TAG, "initTTAdSdk start", appId, appname);
        // Debug output follows Logger.isEnabled(), texture view is on and multi-process support is
        // off.
        TTAdConfig config = (new TTAdConfig.Builder())
                .appId(appId).useTextureView(true)
                .appName(appname).titleBarTheme(1).allowShowNotify(true)
                .allowShowPageWhenScreenLock(true).debug(Logger.isEnabled())
                .directDownloadNetworkType(4, 5)
                .supportMultiProcess(false).build();
        // Uses the Application from ActivityStack rather than any caller's Context.
        TTAdSdk.init(ActivityStack.getApplication(), config);
        Logger.debug("ToSdk", TAG, "initTTAdSdk end");
        return true;
    }

    /**
     * Skips init when the SDK already reports success; otherwise it tries again on every call, so
     * a failed init is retried on the next load.
     */
    private boolean ensureInitialized(String appId, String appName) {
        boolean initSuccess = TTAdSdk.isInitSuccess();
        if (!initSuccess) {
            initSuccess = initTTSdk(appId, appName);
        }
        return initSuccess;
    }

    public void reportAdEvent(String eventCode, String customKey, AdRequest request) {
        SdkConfig2.SdkConfigBuilder builder = createReportBuilder(eventCode, customKey, request);
        report(builder.build());
    }

    /**
     * The duration travels in the builder's timeout field; a load started at 1000 ms and finished
     * at 1350 ms reports 350.
     */
    public void reportAdLoadTime(String customKey, AdRequest request, long duration) {
        SdkConfig2.SdkConfigBuilder builder = createReportBuilder("9000000039", customKey, request);
        builder.setTimeoutMs(duration);
        report(builder.build());
    }

    /**
     * The error code is sent as a string in the user-id field, so -9999 becomes "-9999".
     */
    public void reportAdError(String customKey, AdRequest request, int errorCode) {
        SdkConfig2.SdkConfigBuilder builder = createReportBuilder("9000000040", customKey, request);
        builder.setUserId(String.valueOf(errorCode));
        report(builder.build());
    }

    /**
     * The event code goes to the app key and customKey to the custom key, with mode fixed at "15";
     * request fields then fill the other setters. A null request yields a builder with only those
     * three values set.
     */
    public SdkConfig2.SdkConfigBuilder createReportBuilder(String eventCode, String customKey, AdRequest request) {
        SdkConfig2.SdkConfigBuilder builder = new SdkConfig2.SdkConfigBuilder()
                .setAppKey(eventCode).setCustomKey(customKey).setMode("15");
        if (request != null) {
            builder.setExtra(request.getUserAgent());
            builder.setRegion(request.getPreferredUrl());
            builder.setPrivacyUrl(request.getAdSlotId());
            builder.setTag(request.getTitle());
            builder.setTitle(request.getAdType());
            builder.setSource(request.getSourceId());
        }
        return builder;
    }

    /**
     * Maps the same six request fields as createReportBuilder onto an AdInfo2 with source "15";
     * callers build a fresh one for each callback. The request must not be null.
     */
    public static AdInfo2 buildRequestConfig(@NonNull AdRequest request) {
        return new AdInfo2.Builder().withSource("15")
                .withTraceId(request.getUserAgent())
                .withSourceAdId(request.getPreferredUrl())
                .withScene(request.getTitle())
                .withUnitId(request.getAdSlotId())
                .withPosId(request.getAdType())
                .withEntrance(request.getSourceId())
                .build();
    }

    @Override
    public void loadSplashAd(@NonNull Activity activity, @NonNull AdRequest request, ViewGroup parent, AdListener2 listener) {
        // A null request returns without any callback, so the listener never hears back.
        if (null == request) {
            return;
        }
        // The item slot id and item ad type are used as the SDK app id and app name; if init fails
        // the listener gets -9998.
        if (!ensureInitialized(request.getItemSlotId(), request.getItemAdType())) {
            Logger.debug("ToSdk", TAG, "穿山甲SDK未初始化!!!");
            if (null != listener) {
                listener.onAdFailed(new AdErrorInfo(1, String.valueOf(-9998), "no or wrong ad config"), buildRequestConfig(request));
            }
            return;
        }
        // The preferred URL is the SDK code id, and the timeout and priority values are passed as
        // the accepted image width and height.
        final String codeId = request.getPreferredUrl();
        String title = request.getTitle();
        String adSource = request.getUserAgent();
        TTAdNative it = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot slot = (new AdSlot.Builder()).setCodeId(codeId).setSupportDeepLink(true)
                .setImageAcceptedSize(request.getTimeoutMs(), request.getPriority()).build();
        Logger.info("ToSdk", TAG, "开始加载 开屏广告", codeId);
        // The listener learns of the request before the load is issued.
        if (null != listener) {
            listener.onAdRequested(buildRequestConfig(request));
        }
        // Captured before loading so onSplashAdLoad can report elapsed time.
        long startTime = System.currentTimeMillis();
        // The trailing 5000 is the load timeout in milliseconds passed to the SDK; onTimeout fires
        // when it runs out.
        it.loadSplashAd(slot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int errorCode, String errorMsg) {
                Logger.error("ToSdk", TAG, "loadSplashAd onAdError", errorCode, errorMsg, codeId);
                reportAdError("10", request, errorCode);
                // With another candidate left, the same request goes back to AdManager.showSplash;
                // only when candidates run out does the listener see error code 3 with the SDK's
                // code as a string.
                if(request.moveNext()) {
                    AdManager.getInstance().showSplash(activity, request, parent, listener);
                } else if (null != listener) {
                    listener.onAdFailed(new AdErrorInfo(3, String.valueOf(errorCode), errorMsg), buildRequestConfig(request));
                }
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd splashAd) {
                Logger.info("ToSdk", TAG, "loadSplashAd onSplashAdLoad");
                if (null != listener) {
                    // The wrapper is built and dispatched only when there is a listener, but load
                    // time is reported either way.
                    TTSplashAdWrapper wrapper = new TTSplashAdWrapper(request, splashAd, listener);
                    AdEventDispatcher.getInstance().dispatchEventDt(wrapper.getCreativeId(), buildRequestConfig(request), wrapper);
                    listener.onAdLoaded(wrapper, buildRequestConfig(request));
                }
                reportAdLoadTime("10", request, System.currentTimeMillis() - startTime);
            }

            @MainThread
            @Override
            public void onTimeout() {
                // A timeout does not try the next candidate: it fails at once with -9999 and
                // reports that code.
                Logger.error("ToSdk", TAG, "loadSplashAd onTimeout");
                if (null != listener) {
                    listener.onAdFailed(new AdErrorInfo(1, String.valueOf(-9999), "time out"), buildRequestConfig(request));
                }
                reportAdError("10", request, -9999);
            }
        }, 5000);
        // The request event is reported right after the load call is issued, under custom key "10"
        // like the other splash reports.
        reportAdEvent("9000000038", "10", request);
    }

    @Override
    public void loadInterstitialAd(Context context, AdRequest request, AdLoadCallback2 callback) {
        if (null == request) {
            return;
        }
        if (!ensureInitialized(request.getItemSlotId(), request.getItemAdType())) {
            Logger.debug("ToSdk", TAG, "穿山甲SDK未初始化!!!");
            if (null != callback) {
                callback.onAdError(new AdErrorInfo(1, String.valueOf(-9998), "no or wrong ad config"), buildRequestConfig(request));
            }
            return;
        }
        boolean isExpressAd = false;
        // The item title holds a JSON string; isExpressAd equal to 1 picks the express loader,
        // while an empty or malformed value falls back to the feed loader. For example
        // {"isExpressAd":1} loads express and {} loads feed.
        String keys = request.getItemTitle();
        if (!TextUtils.isEmpty(keys)) {
            try {
                JSONObject jsonObject = new JSONObject(keys);
                isExpressAd = jsonObject.optInt("isExpressAd") == 1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (isExpressAd) {
            new TTNativeExpressAdLoader(context, request, callback).load();
        } else {
            new TTNativeFeedAdLoader(context, request, callback).load();
        }
    }

    @Override
    public void loadFullScreenVideoAd(Context context, AdRequest request, AdLoadCallback2 callback) {
        if (null == request) {
            return;
        }
        // An init failure here only logs and returns; the callback is not called.
        if (!ensureInitialized(request.getItemSlotId(), request.getItemAdType())) {
            Logger.debug("ToSdk", TAG, "穿山甲SDK未初始化!!!");
            return;
        }
        boolean isFullScreenVideo = false;
        String keys = request.getItemTitle();
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(keys)) {
            try {
                jsonObject = new JSONObject(keys);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // isFullScreenVideo equal to 1 picks TtInterstitialLoader; any other value, or JSON that
        // could not be parsed, picks TtInterstitialExpressAdLoader.
        if (null != jsonObject) {
            isFullScreenVideo = jsonObject.optInt("isFullScreenVideo") == 1;
        }
        if (isFullScreenVideo) {
            new TtInterstitialLoader(context, request, callback).load();
        } else {
            new TtInterstitialExpressAdLoader(context, request, callback).load();
        }
    }

    @Override
    public void loadBannerAd(Context context, AdRequest request, AdLoadCallback2 callback) {
        // request must be non-null, since its fields are read at once. Nothing is loaded: the call
        // only tries the next candidate through AdManager.fetch or fails with -9995.
        String adSource = request.getUserAgent();
        String codeId = request.getPreferredUrl();
        String slotId = request.getAdSlotId();
        String title = request.getTitle();
        Logger.debug("ToSdk", TAG, "loadBannerAd", "no implementation", slotId, codeId);
        if(request.moveNext()) {
            AdManager.getInstance().fetch(context, request, callback);
        } else if (null != callback) {
            callback.onAdError(new AdErrorInfo(1, String.valueOf(-9995),
                    "method no implementation"), buildRequestConfig(request));
        }
    }

    @Override
    public void loadNativeAd(Context context, AdRequest request, AdLoadCallback2 callback) {
        if (null == request) {
            return;
        }
        if (!ensureInitialized(request.getItemSlotId(), request.getItemAdType())) {
            Logger.debug("ToSdk", TAG, "穿山甲SDK未初始化!!!");
            if (null != callback) {
                callback.onAdError(new AdErrorInfo(1, String.valueOf(-9998), "no or wrong ad config"), buildRequestConfig(request));
            }
            return;
        }
        // Native requests are handed to TtRewardVideoLoader.
        new TtRewardVideoLoader(context, request, callback).load();
    }

    @Override
    public void loadDrawVideoAd(Context context, AdRequest request, AdCallbacks callback) {
        if (null == request) {
            return;
        }
        if (!ensureInitialized(request.getItemSlotId(), request.getItemAdType())) {
            Logger.debug("ToSdk", TAG, "穿山甲SDK未初始化!!!");
            if (null != callback) {
                callback.onAdFailed(new AdErrorInfo(1, String.valueOf(-9998), "no or wrong ad config"), buildRequestConfig(request));
            }
            return;
        }
        final String codeId = request.getPreferredUrl();
        String title = request.getTitle();
        String adSource = request.getUserAgent();
        // The express view is sized to the full screen, converted from pixels to rounded dp, and
        // one ad is requested.
        AdSlot slot = (new AdSlot.Builder()).setCodeId(codeId)
                .setExpressViewAcceptedSize(ScreenUtils.px2dpRounded(ScreenUtils.screenWidth), ScreenUtils.px2dpRounded(ScreenUtils.screenHeight))
                .setImageAcceptedSize(640, 320).setAdCount(1).build();
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(context);
        final long startTime = System.currentTimeMillis();
        adNativeLoader.loadExpressDrawFeedAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                Logger.error("ToSdk", TAG, "loadDrawVideoAd onAdError", errorCode, errorMsg, codeId);
                reportAdError("15", request, errorCode);
                // When another candidate remains, the fallback goes through AdManager.loadNative
                // with the same request.
                if (request.moveNext()) {
                    AdManager.getInstance().loadNative(context, request, callback);
                } else if (null != callback) {
                    callback.onAdFailed(new AdErrorInfo(3, String.valueOf(errorCode), errorMsg), buildRequestConfig(request));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                TTNativeExpressAd ad = null;
                // Only the first ad is used; a null or empty list fails with -9996 without trying
                // another candidate.
                if (null != ads && !ads.isEmpty()) {
                    ad = ads.get(0);
                }
                if (null == ad) {
                    if (null != callback) {
                        callback.onAdFailed(new AdErrorInfo(1, String.valueOf(-9996), "ad is empty"), buildRequestConfig(request));
                    }
                    return;
                }
                // Load time is reported only after a usable ad arrives.
                reportAdLoadTime("15", request, System.currentTimeMillis() - startTime);
                if (null != callback) {
                    TtDrawAdWrapper wrapper = new TtDrawAdWrapper(ad, request);
                    // The loaded ad reaches the callback through onAdRequested, wrapped together
                    // with the request.
                    callback.onAdRequested(wrapper);
                }
            }
        });
        reportAdEvent("9000000038", "15", request);
    }
}
