/*
 * Base class for loaders that fetch one ad per request, with a cache shared by all loaders,
 * suppression of duplicate requests and a fallback chain. load() checks an abnormal-ad guard, then
 * a cache entry for the current item, then cache entries for the pending items, then whether the
 * same key is already loading. Only then does it call the subclass's requestAd with an internal
 * callback. That callback marks the key as loading, reports request, loaded and failed events,
 * moves to the next configured item via reloadAd on error, and on success either caches the ad or
 * hands it to the listener. Loaders deferred because their key was loading wait on a static stack,
 * and one is resumed each time a load finishes or its chain runs out.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.app.base.common.Logger;
import com.to.adsdk.AdEventReporter;
import com.to.adsdk.AdManager;
import com.to.adsdk.AdRequest;
import com.to.base.network2.AdInfo3;
import com.to.tosdk.SdkConfig2;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

public abstract class BaseAdLoader<T extends BaseAdWrapper> {

    private static final String TAG = "ToBaseAdLoader";
    /**
     * Keys whose platform request is in flight. A key is added in onAdRequest and removed in
     * onAdError or onAdLoaded.
     */
    private static final Set<String> loadingAdKeys = new HashSet<>();
    /**
     * Loaded ads kept for later requests, keyed as "platform#id". An entry is removed when a
     * lookup finds it invalid or when a normal load consumes it.
     */
    private static final Map<String, CachedRef> cachedAds = new HashMap<>();
    /**
     * Deferred loaders, resumed last-in first-out. Because they are held by soft references, a
     * loader the GC has cleared is popped as null and nothing is resumed for that entry.
     */
    private static final Stack<SoftReference<BaseAdLoader>> loaderStack = new Stack<>();
    /**
     * Set when the platform request starts and reset to 0 after the loaded report; a value of 0
     * makes the load duration report as 0.
     */
    private long requestStartTime;

    protected AdLoadCallback2 adListener;

    protected AdRequest adParams;
    private String adKey;
    protected Context context;

    public BaseAdLoader(Context context, AdRequest adParams, AdLoadCallback2 adListener) {
        this.context = context;
        this.adParams = adParams;
        this.adListener = adListener;
        // For example, item status code "x" and preferred URL "123" give the key "x#123", which is
        // used for the loading set and for storing and removing this loader's cache entry.
        adKey = cacheKey(this.adParams.getItemStatusCode(), this.adParams.getPreferredUrl());
    }

    /**
     * Pops at most one entry. It returns null when the stack is empty, the entry is null or the
     * referent was collected.
     */
    private BaseAdLoader popAdLoader() {
        if (!loaderStack.isEmpty()) {
            SoftReference<BaseAdLoader> reference = loaderStack.pop();
            if (reference != null) {
                BaseAdLoader baseAdLoader = reference.get();
                Logger.info("ToSdk", TAG, "popAdLoadListener", "reference.get() == null", baseAdLoader == null, getPlacementId());
                return baseAdLoader;
            }
        }
        return null;
    }

    /**
     * Returns true whenever a valid cached ad exists for the current item, so a preload stops here
     * because the ad is already cached. A cached ad is delivered only to a normal load with a
     * listener. That load receives it with the immediately flag set to true, and the entry is then
     * removed, so a cached ad is handed out once.
     */
    private boolean checkLoadFromCache() {
        // 判断是否有缓存
        CachedRef<T> cachedAd = getValidCache(adParams.currentItem);
        if (cachedAd != null) {
            T item = cachedAd.get();
            if (!isPreload() && adListener != null) {
                Logger.info("ToSdk", TAG, "checkLoadFromCache", "缓存回调", getPlacementId());
                item.setAdSlot(adParams);
                onAdPrepared(item);
                adListener.onAdLoaded(item, cachedAd.source, true);
                removeCache(adKey);
            }
            return true;
        }
        return false;
    }

    /**
     * Resumes one deferred loader. Its load() runs all the checks again, so it can pick up the ad
     * that this load has just cached.
     */
    private void checkToLoadNext() {
        BaseAdLoader loader = popAdLoader();
        if (loader != null) {
            Logger.info("ToSdk", TAG, "checkToLoadNext", getPlacementId());
            loader.load();
        }
    }

    public String getAdId() {
        return adParams == null ? null : adParams.getAdUnitId();
    }

    /**
     * A load counts as a preload when the request's auto-play flag is set.
     */
    public boolean isPreload() {
        return adParams != null && adParams.isAutoPlay();
    }

    public void load() {
        // 判断广告是否异常
        if (AbnormalAdGuard.getInstance().isAbnormal()) {
            if (adListener != null) {
                // Fails at once with type 1 and code -9990. No platform request is made, no
                // fallback item is tried and no deferred loader is resumed.
                adListener.onAdError(new AdErrorInfo(1, String.valueOf(-9990), "ad abnormal"), AdManager.buildAdInfo(adParams));
            }
            return;
        }
        // 判断是否有缓存
        if (checkLoadFromCache()) {
            return;
        }

        // 判断是否存在相同的缓存
        LinkedList<AdInfo3> list = adParams.pendingItems;
        // The first pending item, in list order, that has a valid cache entry becomes the current
        // item, and the subclass's reloadAd takes over with it.
        if (list != null && !list.isEmpty()) {
            for (AdInfo3 adInfoWr : list) {
                CachedRef<T> validCache = getValidCache(adInfoWr);
                if (validCache != null) {
                    Logger.info("ToSdk", TAG, "广告配置列表里是存在相同广告位缓存,以该广告位进行加载");
                    adParams.setCurrentItem(adInfoWr);
                    reloadAd(context, adParams, adListener);
                    return;
                }
            }
        }
        // 判断同一时刻是否有相同adId的
        if (loadingAdKeys.contains(adKey)) {
            Logger.info("ToSdk", TAG, "load", "是否预加载: " + isPreload(), "当前相同id正在加载中...", getPlacementId());
            if (!isPreload()) {
                addAdLoader(this);
            }
            return;
        }
        Logger.info("ToSdk", TAG, "load", "没匹配到缓存，从广告平台加载", getPlacementId());
        requestAd(new AdLoadCallback2<T>() {

            @Override
            public void onAdRequest(AdInfo2 adInfo) {
                Logger.info("ToSdk", TAG, "onAdRequest", getPlacementId());
                requestStartTime = System.currentTimeMillis();
                reportEvent("9000000038");
                // The key is marked as loading only once the platform request actually starts.
                loadingAdKeys.add(adKey);
                AdLoadCallback2 listener = adListener;
                if (listener != null) {
                    listener.onAdRequest(adInfo);
                }
            }

            @Override
            public void onAdError(AdErrorInfo errorInfo, AdInfo2 adInfo) {
                Logger.info("ToSdk", TAG, "onAdError", errorInfo, getPlacementId());
                onAdFailed(errorInfo);
                // 删除
                loadingAdKeys.remove(adKey);
                // Falls through the configured items. The caller sees an error only after the last
                // one fails. Waiting loaders are resumed once the last item fails.
                if (adParams.moveNext()) {
                    reloadAd(context, adParams, adListener);
                } else {
                    AdLoadCallback2 listener = adListener;
                    if (listener != null) {
                        listener.onAdError(errorInfo, adInfo);
                    }
                    checkToLoadNext();
                }
            }

            @Override
            public void onAdLoaded(T adWrapper, AdInfo2 adInfo, boolean immediately) {
                Logger.info("ToSdk", TAG, "onAdLoaded", getPlacementId());
                notifyAdLoaded(adWrapper, adInfo);
                // Sends the loaded report, including the time elapsed since onAdRequest.
                onAdLoaded2(adInfo);
                loadingAdKeys.remove(adKey);

                // A preload, or a load with no listener, stores the ad and overwrites any entry
                // under the same key. Otherwise the ad goes straight to the listener with the
                // subclass's immediately flag.
                if (isPreload() || adListener == null) {
                    Logger.info("ToSdk", TAG, "onAdLoaded", "广告缓存起来", getPlacementId());
                    CachedRef cachedRef = new CachedRef(adWrapper, adInfo);
                    cachedAds.put(adKey, cachedRef);
                } else {
                    Logger.info("ToSdk", TAG, "onAdLoaded", "广告直接回调", getPlacementId());
                    adListener.onAdLoaded(adWrapper, adInfo, immediately);
                }

                checkToLoadNext();
            }
        });
    }

    public String getAdSource() {
        return adParams == null ? null : adParams.getTitle();
    }

    public String getAdScene() {
        return adParams == null ? null : adParams.getAdSlotId();
    }

    public String getAdCategory() {
        return adParams == null ? null : adParams.getAdType();
    }

    public String getAdFormat() {
        return adParams == null ? null : adParams.getUserAgent();
    }

    /**
     * Returns the ad only when the entry exists and isCacheValid() holds. A present but invalid
     * entry is evicted, so lookups prune stale ads.
     */
    private T getValidAd(String key) {
        CachedRef cachedRef = cachedAds.get(key);
        if (cachedRef != null) {
            BaseAdWrapper cachedAd = ((T) cachedRef.get());
            if (cachedAd != null && cachedAd.isCacheValid()) {
                return (T) cachedAd;
            } else {
                cachedAds.remove(key);
            }
        }
        return null;
    }

    private void addAdLoader(BaseAdLoader baseAdLoader) {
        Logger.info("ToSdk", TAG, "addAdLoader", baseAdLoader == null, getPlacementId());
        if (baseAdLoader == null)
            return;
        SoftReference<BaseAdLoader> reference = new SoftReference<>(baseAdLoader);
        loaderStack.add(reference);
    }

    /**
     * Static check for other callers that builds the key the same way. Unlike getValidAd, it does
     * not evict an invalid entry.
     */
    public static boolean isCached(String adsPlatform, String pickAdsId) {
        String key = cacheKey(adsPlatform, pickAdsId);
        CachedRef cachedRef = cachedAds.get(key);
        if (cachedRef != null) {
            BaseAdWrapper cachedAd = ((BaseAdWrapper) cachedRef.get());
            return cachedAd.isCacheValid();
        }
        return false;
    }

    private void removeCache(String key) {
        if (cachedAds.containsKey(key)) {
            cachedAds.remove(key);
        }
    }

    private SdkConfig2.SdkConfigBuilder createReport(String statsType) {
        SdkConfig2.SdkConfigBuilder builder = newReport(statsType);
        fillReport(builder);
        return builder;
    }

    private static String cacheKey(String adsPlatform, String placementId) {
        return adsPlatform + "#" + placementId;
    }

    protected abstract void requestAd(@NonNull AdLoadCallback2<T> callback);

    public String getPlacementId() {
        return adParams == null ? null : adParams.getPreferredUrl();
    }

    public String getAppId() {
        return adParams == null ? null : adParams.getSourceId();
    }

    protected abstract void reloadAd(Context context, AdRequest adRequest, AdLoadCallback2<T> adLoadCallback2);

    /**
     * 缓存广告回调前调用，子类可重写
     */
    protected void onAdPrepared(T adWrapper) {

    }

    /**
     * A null item yields null. The key comes from the item's platform and pickAdsId. The CachedRef
     * is returned only if getValidAd confirms a valid ad, which also evicts a stale entry.
     */
    private CachedRef<T> getValidCache(AdInfo3 item) {
        if (item == null)
            return null;
        String adsPlatform = item.getAdsPlatform();
        String pickAdsId = item.pickAdsId();
        // 判断缓存是否有值
        String key = cacheKey(adsPlatform, pickAdsId);
        CachedRef cachedRef = cachedAds.get(key);
        Logger.info("ToSdk", TAG, "getValidCache", "缓存里是否有值", cachedRef != null, pickAdsId);
        if (cachedRef != null) {
            // 判断缓存是否还有效
            T cachedAd = getValidAd(key);
            Logger.info("ToSdk", TAG, "getValidCache", "缓存是否存在有效广告", cachedAd != null, pickAdsId);
            if (cachedAd != null) {
                return cachedRef;
            }
        }
        return null;
    }

    /**
     * Dispatch is chosen by runtime type in this order, and only the first match fires. A wrapper
     * of none of these types dispatches nothing.
     */
    private void notifyAdLoaded(T adWrapper, AdInfo2 adInfo) {
        if (adWrapper instanceof AdTask) {
            AdEventDispatcher.getInstance().dispatchEventWr(adWrapper.getCreativeId(), adInfo, (AdTask) adWrapper);
        } else if (adWrapper instanceof AdTraceBase) {
            AdEventDispatcher.getInstance().dispatchEventWs(adWrapper.getCreativeId(), adInfo, (AdTraceBase) adWrapper);
        } else if (adWrapper instanceof AbstractShowableAd) {
            AdEventDispatcher.getInstance().dispatchEventLr(adWrapper.getCreativeId(), adInfo, (AbstractShowableAd) adWrapper);
        }
    }

    /**
     * Failure report: for type 3 errors the code goes into userId alone; for any other type the
     * code goes into serverUrl and the platform code into userId. A null error sends the report
     * without these fields.
     */
    public void onAdFailed(AdErrorInfo errorInfo) {
        SdkConfig2.SdkConfigBuilder builder = createReport("9000000040");
        if (errorInfo != null) {
            if (errorInfo.getType() == 3) {
                builder.setUserId(errorInfo.getCode());
            } else {
                builder.setServerUrl(errorInfo.getCode());
                builder.setUserId(errorInfo.getPlatformCode());
            }
        }
        sendReport(builder);
    }

    /**
     * Example: a request started at 1000 ms and loaded at 1450 ms reports 450. The timestamp is
     * then reset, so a second loaded report without a new request reports 0.
     */
    private void onAdLoaded2(AdInfo2 adInfo) {
        SdkConfig2.SdkConfigBuilder builder = createReport("9000000039");
        long timeoutMs = 0;
        if (requestStartTime != 0) {
            timeoutMs = System.currentTimeMillis() - requestStartTime;
            requestStartTime = 0;
        }
        builder.setTimeoutMs(timeoutMs);
        fillLoadReport(builder, adInfo);
        sendReport(builder);
    }

    /**
     * Hook for subclasses to add load-specific fields; by default it adds nothing.
     */
    protected void fillLoadReport(SdkConfig2.SdkConfigBuilder builder, AdInfo2 adInfo) {
    }

    protected abstract void fillReport(SdkConfig2.SdkConfigBuilder builder);

    protected void reportEvent(String statsType) {
        SdkConfig2.SdkConfigBuilder builder = createReport(statsType);
        sendReport(builder);
    }

    private void sendReport(SdkConfig2.SdkConfigBuilder builder) {
        AdEventReporter.reportAdEvent(builder.build());
    }

    /**
     * Fills the fields common to every loader report. isErrorCode decides whether the placement id
     * goes into appName or into region; with no request parameters, neither is set.
     */
    private SdkConfig2.SdkConfigBuilder newReport(String statsType) {
        SdkConfig2.SdkConfigBuilder builder = new SdkConfig2.SdkConfigBuilder()
                .setAppKey(statsType) // 事件name
                .setCustomKey(getAdId()) // 广告位
                .setExtra(getAdFormat())
                .setPrivacyUrl(getAdScene())
                .setTag(getAdSource())
                .setTitle(getAdCategory())
                .setSource(getAppId());
        if (adParams != null) {
            if (adParams.isErrorCode()) {
                builder.setAppName(getPlacementId());
            } else {
                builder.setRegion(getPlacementId());
            }
        }
        return builder;
    }
}
