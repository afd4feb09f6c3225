package com.to.adsdk;

import app.ads.ATBannerAdLoader;
import app.ads.ATRewardVideoAdLoader;
import app.ads.AdCallbacks;
import app.ads.AdErrorInfo;
import app.ads.AdInfo2;
import app.ads.AdListener2;
import app.ads.AdLoadCallback2;
import app.ads.AtInterstitialLoader;
import app.ads.AtNativeAdLoader;
import app.ads.BaseAdLoader2;
import app.ads.GdtAdLoader;
import app.ads.KsAdLoader;
import app.ads.SplashAdWrapper;
import app.ads.TABannerAdLoader;
import app.ads.TASplashAdWrapper;
import app.ads.TTAdLoader;
import app.ads.TaRewardVideoAdLoader;
import app.ads.TtRewardVideoLoader;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * 广告请求分发：按请求当前广告源的平台交给对应平台的加载器。
 * 平台没有该类广告的加载器时，移到下一个广告源；没有下一个时回调失败。
 */
public class AdManager {
    // 平台代码
    private static final String PLATFORM_TOPON = "1";
    private static final String PLATFORM_TA = "5";
    private static final String PLATFORM_GDT = "8";
    private static final String PLATFORM_TT = "15";
    private static final String PLATFORM_KS = "28";

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public static AdInfo2 buildAdInfo(AdRequest request) {
        return new AdInfo2.Builder().withSource(request.getItemStatusCode())
                .withTraceId(request.getUserAgent())
                .withSourceAdId(request.getPreferredUrl())
                .withScene(request.getTitle())
                .withUnitId(request.getAdSlotId())
                .withPosId(request.getAdType())
                .withEntrance(request.getSourceId())
                .build();
    }

    private static BaseAdLoader2 networkLoader(AdRequest request) {
        String platform = request.getItemStatusCode();
        if (PLATFORM_TT.equals(platform)) {
            return TTAdLoader.getInstance();
        } else if (PLATFORM_GDT.equals(platform)) {
            return GdtAdLoader.getInstance();
        } else if (PLATFORM_KS.equals(platform)) {
            return KsAdLoader.getInstance();
        }
        return null;
    }

    private static AdErrorInfo noLoaderError() {
        return new AdErrorInfo(1, String.valueOf(-9995), "method no implementation");
    }

    /**
     * 开屏广告
     */
    public void showSplash(Activity activity, AdRequest request, ViewGroup container, AdListener2 listener) {
        BaseAdLoader2 loader = networkLoader(request);
        String platform = request.getItemStatusCode();
        if (loader != null) {
            loader.loadSplashAd(activity, request, container, listener);
        } else if (PLATFORM_TOPON.equals(platform)) {
            new SplashAdWrapper(activity, request, container, listener).loadAd();
        } else if (PLATFORM_TA.equals(platform)) {
            new TASplashAdWrapper(activity, request, container, listener).loadAd();
        } else if (request.moveNext()) {
            showSplash(activity, request, container, listener);
        } else if (listener != null) {
            listener.onAdFailed(noLoaderError(), buildAdInfo(request));
        }
    }

    /**
     * 插屏广告
     */
    public void request(Context context, AdRequest request, AdLoadCallback2 callback) {
        BaseAdLoader2 loader = networkLoader(request);
        if (loader != null) {
            loader.loadInterstitialAd(context, request, callback);
        } else if (PLATFORM_TOPON.equals(request.getItemStatusCode())) {
            new AtInterstitialLoader(context, request, callback).load();
        } else if (request.moveNext()) {
            request(context, request, callback);
        } else if (callback != null) {
            callback.onAdError(noLoaderError(), buildAdInfo(request));
        }
    }

    /**
     * 原生广告
     */
    public void load(Context context, AdRequest request, AdLoadCallback2 callback) {
        BaseAdLoader2 loader = networkLoader(request);
        if (loader != null) {
            loader.loadNativeAd(context, request, callback);
        } else if (PLATFORM_TOPON.equals(request.getItemStatusCode())) {
            new AtNativeAdLoader(context, request, callback).load();
        } else if (request.moveNext()) {
            load(context, request, callback);
        } else if (callback != null) {
            callback.onAdError(noLoaderError(), buildAdInfo(request));
        }
    }

    /**
     * 横幅广告
     */
    public void fetch(Context context, AdRequest request, AdLoadCallback2 callback) {
        BaseAdLoader2 loader = networkLoader(request);
        String platform = request.getItemStatusCode();
        if (loader != null) {
            loader.loadBannerAd(context, request, callback);
        } else if (PLATFORM_TOPON.equals(platform)) {
            new ATBannerAdLoader(context, request, callback).load();
        } else if (PLATFORM_TA.equals(platform)) {
            new TABannerAdLoader(context, request, callback).load();
        } else if (request.moveNext()) {
            fetch(context, request, callback);
        } else if (callback != null) {
            callback.onAdError(noLoaderError(), buildAdInfo(request));
        }
    }

    /**
     * 横幅广告，同 {@link #fetch}
     */
    public void loadBanner(Context context, AdRequest request, AdLoadCallback2 callback) {
        fetch(context, request, callback);
    }

    /**
     * 激励视频广告
     */
    public void preload(Context context, AdRequest request, AdLoadCallback2 callback) {
        String platform = request.getItemStatusCode();
        if (PLATFORM_TT.equals(platform)) {
            new TtRewardVideoLoader(context, request, callback).load();
        } else if (PLATFORM_TOPON.equals(platform)) {
            new ATRewardVideoAdLoader(context, request, callback).load();
        } else if (PLATFORM_TA.equals(platform)) {
            new TaRewardVideoAdLoader(context, request, callback).load();
        } else if (request.moveNext()) {
            preload(context, request, callback);
        } else if (callback != null) {
            callback.onAdError(noLoaderError(), buildAdInfo(request));
        }
    }

    /**
     * Draw 视频广告
     */
    public void loadNative(Context context, AdRequest request, AdCallbacks callback) {
        BaseAdLoader2 loader = networkLoader(request);
        if (loader != null) {
            loader.loadDrawVideoAd(context, request, callback);
        } else if (request.moveNext()) {
            loadNative(context, request, callback);
        } else if (callback != null) {
            callback.onAdFailed(noLoaderError(), buildAdInfo(request));
        }
    }
}
