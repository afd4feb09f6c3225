/*
 * A process-wide singleton that routes GDT ad requests by format. Splash, native, interstitial and
 * full-screen video loads first initialize the SDK with the request's item slot id. They then hand
 * the work to a new per-request loader object. Banner and draw-video have no implementation here.
 * They advance the request with moveNext and pass it back to AdManager, or report error -9995 when
 * moveNext returns false. The report helpers build SdkConfigBuilder events tagged with mode "8".
 * createAdInfo builds AdInfo2 with source "8" from the same request getters, so tracking events
 * and listener callbacks carry matching identifiers.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.GDTAD;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.to.adsdk.AdManager;
import com.to.adsdk.AdRequest;
import com.app.base.common.Logger;
import com.to.tosdk.SdkConfig2.SdkConfigBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class GdtAdLoader extends BaseAdLoader2 {
    private static final String TAG10 = "GDTAdLoader";

    /**
     * Returns the holder's instance, which the JVM creates once, on the first initialization of
     * SingletonHolder.
     */
    public static GdtAdLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private GdtAdLoader() {
        Logger.debug("ToSdk", TAG10, "GDTAdLoader", GDTAD.class.getCanonicalName());
    }

    /**
     * Called on every load with the request's app id. When it returns false, the splash, native
     * and interstitial loads report an error to the listener and return.
     */
    private boolean initSdk(String appId) {
        Logger.debug("ToSdk", TAG10, "initSDK", "appId = ", appId);
        return GDTADManager.getInstance().initWith(ActivityStack.getApplication(), appId);
    }

    /**
     * Sends an event with the caller's code and extra string. adRequest may be null, in which case
     * only the code, extra and mode are set.
     */
    public void reportRequest(String eventCode, String extra, AdRequest adRequest) {
        report(createReportBuilder(eventCode, extra, adRequest).build());
    }

    /**
     * Failure events use the fixed code 9000000040. When an AdError is given, its numeric error
     * code is stored through setUserId as a string.
     */
    public void reportLoadFail(String extra, AdRequest adRequest, AdError adError) {
        SdkConfigBuilder builder = createReportBuilder("9000000040", extra, adRequest);
        if (adError != null) {
            builder.setUserId(String.valueOf(adError.getErrorCode()));
        }
        report(builder.build());
    }

    /**
     * The load duration is attached through setTimeoutMs under the fixed code 9000000039.
     */
    public void reportLoadTime(String extra, AdRequest adRequest, long time) {
        report(createReportBuilder("9000000039", extra, adRequest)
                .setTimeoutMs(time).build());
    }

    /**
     * Maps AdRequest getters onto builder fields that have different names. For example, the user
     * agent goes to extra, the preferred URL to region and the ad slot id to privacy URL. Keep
     * this mapping in line with createAdInfo, which reads the same six getters.
     */
    public SdkConfigBuilder createReportBuilder(String eventCode, String extra, AdRequest adRequest) {
        SdkConfigBuilder builder = new SdkConfigBuilder()
                .setAppKey(eventCode).setCustomKey(extra).setMode("8");
        if (adRequest != null) {
            builder.setExtra(adRequest.getUserAgent()).setRegion(adRequest.getPreferredUrl()).setPrivacyUrl(adRequest.getAdSlotId())
                    .setTag(adRequest.getTitle()).setTitle(adRequest.getAdType()).setSource(adRequest.getSourceId());
        }
        return builder;
    }

    /**
     * adRequest must be non-null, because its getters are called without a check.
     */
    public AdInfo2 createAdInfo(@NonNull AdRequest adRequest) {
        return new AdInfo2.Builder().withSource("8").withTraceId(adRequest.getUserAgent())
                .withSourceAdId(adRequest.getPreferredUrl()).withScene(adRequest.getTitle())
                .withUnitId(adRequest.getAdSlotId()).withPosId(adRequest.getAdType()).withEntrance(adRequest.getSourceId())
                .build();
    }

    /**
     * Full-screen video is served by the interstitial loader. On a null request or a failed SDK
     * init this method returns without calling the listener.
     */
    @Override
    public void loadFullScreenVideoAd(Context context, AdRequest adRequest, AdLoadCallback2 loadListener) {
        if (adRequest == null) {
            return;
        }
        if (!initSdk(adRequest.getItemSlotId())) {
            Logger.debug("ToSdk", TAG10, "GDTSDK未初始化!!!");
            return;
        }

        new GdtInterstitialLoader(context, adRequest, loadListener).load();
    }

    @Override
    public void loadNativeAd(Context context, AdRequest adRequest, AdLoadCallback2 loadListener) {
        if (adRequest == null) {
            return;
        }
        if (!initSdk(adRequest.getItemSlotId())) {
            Logger.debug("ToSdk", TAG10, "GDTSDK未初始化!!!");
            if (loadListener != null) {
                // Error -9998, "no or wrong ad config", is the code reported for a failed SDK init
                // here and in the interstitial and splash paths.
                loadListener.onAdError(new AdErrorInfo(1, String.valueOf(-9998), "no or wrong ad config"),
                        createAdInfo(adRequest));
            }
            return;
        }

        // The item title is parsed as JSON, and an isExpressAd value of 1 selects the express
        // loader. An empty title, a missing key or malformed JSON falls back to GdtNativeAdLoader;
        // parse errors are only printed.
        String ext = adRequest.getItemTitle();
        boolean isExpress = false;
        if (!TextUtils.isEmpty(ext)) {
            try {
                JSONObject jsonObject = new JSONObject(ext);
                isExpress = jsonObject.optInt("isExpressAd") == 1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        (isExpress ? new GdtNativeExpressLoader(context, adRequest, loadListener)
                : new GdtNativeAdLoader(context, adRequest, loadListener)).load();
    }

    @Override
    public void loadInterstitialAd(@NonNull Context context, @NonNull AdRequest adRequest, AdLoadCallback2 loadListener) {
        if (adRequest == null) {
            return;
        }
        if (!initSdk(adRequest.getItemSlotId())) {
            Logger.debug("ToSdk", TAG10, "GDTSDK未初始化!!!");
            if (loadListener != null) {
                loadListener.onAdError(new AdErrorInfo(1, String.valueOf(-9998), "no or wrong ad config"),
                        createAdInfo(adRequest));
            }
            return;
        }

        String originSourceId = adRequest.getUserAgent();
        String originPosId = adRequest.getPreferredUrl();
        String originAppId = adRequest.getAdSlotId();
        String originUnitId = adRequest.getTitle();
        Logger.info("ToSdk", TAG10, "开始加载 插屏广告", adRequest);

        // Interstitials are loaded only with an Activity context. Otherwise, if moveNext returns
        // true, the request goes back to AdManager.request. If it returns false, the listener
        // receives error -9993.
        if (!(context instanceof Activity)) {
            Logger.error("ToSdk", TAG10, "context must be Activity", adRequest);
            if (adRequest.moveNext()) {
                AdManager.getInstance().request(context, adRequest, loadListener);
            } else if (loadListener != null) {
                loadListener.onAdError(new AdErrorInfo(1,
                                String.valueOf(-9993), "context must be Activity"),
                        createAdInfo(adRequest));
            }
            return;
        }

        new GdtInterstitialLoader(context, adRequest, loadListener).load();
    }

    /**
     * Splash failures are reported through AdListener2.onAdFailed rather than onAdError. After a
     * successful init, SplashAdWrap receives the activity, container and listener and starts the
     * load.
     */
    @Override
    public void loadSplashAd(Activity activity, AdRequest adRequest, ViewGroup adsContainer, AdListener2 loadListener) {
        if (adRequest == null) {
            return;
        }
        if (!initSdk(adRequest.getItemSlotId())) {
            Logger.debug("ToSdk", TAG10, "GDTSDK未初始化!!!");
            if (loadListener != null) {
                loadListener.onAdFailed(new AdErrorInfo(1, String.valueOf(-9998), "no or wrong ad config"),
                        createAdInfo(adRequest));
            }
            return;
        }

        new SplashAdWrap(activity, adRequest, adsContainer, loadListener).load();
    }

    /**
     * adRequest must be non-null here, since its getters are called at once. Retries go through
     * AdManager.fetch.
     */
    @Override
    public void loadBannerAd(Context context, AdRequest adRequest, AdLoadCallback2 loadListener) {
        String originSourceId = adRequest.getUserAgent();
        String originPosId = adRequest.getPreferredUrl();
        String originAppId = adRequest.getAdSlotId();
        String originUnitId = adRequest.getTitle();
        Logger.debug("ToSdk", TAG10, "loadBannerAd", "no implementation");
        if (adRequest.moveNext()) {
            AdManager.getInstance().fetch(context, adRequest, loadListener);
        } else if (loadListener != null) {
            loadListener.onAdError(new AdErrorInfo(1,
                            String.valueOf(-9995), "method no implementation"),
                    createAdInfo(adRequest));
        }
    }

    /**
     * Same fallback as the banner path, but a retry goes through AdManager.loadNative and a final
     * failure is reported with onAdFailed.
     */
    @Override
    public void loadDrawVideoAd(Context context, AdRequest adRequest, AdCallbacks loadListener) {
        String originSourceId = adRequest.getUserAgent();
        String originPosId = adRequest.getPreferredUrl();
        String originAppId = adRequest.getAdSlotId();
        String originUnitId = adRequest.getTitle();
        Logger.debug("ToSdk", TAG10, "loadDrawVideoAd", "no implementation", originAppId, originPosId);
        if (adRequest.moveNext()) {
            AdManager.getInstance().loadNative(context, adRequest, loadListener);
        } else if (loadListener != null) {
            loadListener.onAdFailed(new AdErrorInfo(1,
                            String.valueOf(-9995), "method no implementation"),
                    createAdInfo(adRequest));
        }
    }

    /**
     * Holder idiom: the JVM initializes this class, and with it INSTANCE, on first use, and class
     * initialization is thread-safe.
     */
    static final class SingletonHolder {
        static final GdtAdLoader INSTANCE = new GdtAdLoader();
    }
}
