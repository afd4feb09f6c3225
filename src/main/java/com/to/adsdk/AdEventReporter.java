/*
 * Reports one ad lifecycle event to several sinks. reportAdEvent drops some request and
 * load-failed events on a machine check. It counts the first show and the first click of each
 * trace id into a guard, finds the matching ad config id and stores it on the event. It then
 * copies the event fields into numbered params for the platform API and also sends the event to a
 * sensors tracker and an analytics event. logAdEvent checks the fields against rules that depend
 * on whether an aggregation platform is set, and it runs once before sending and again if the
 * server rejects the event. The two static trace-id sets are shared by all calls.
 */
package com.to.adsdk;

import app.ads.AbnormalAdGuard;
import app.ads.AdConfigHelper;
import app.ads.ActivityStack;
import app.ads.AnalyticsEvent;

import android.text.TextUtils;

import com.lib.sensors.SensorsTracker;
import com.app.base.common.Logger;
import com.app.base.common.MachineUtils;
import com.app.base.common.RandomUtils;
import com.to.base.network2.AdInfo3;
import com.to.base.network2.Callback2;
import com.to.base.network2.EventData;
import com.to.base.network2.PlatformApi;
import com.to.tosdk.SdkConfig2;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdEventReporter {
    /**
     * Tag for every message logAdEvent writes, at both info and error level.
     */
    private static final String AD_LOG_TAG = "AdDot";
    private static final String LOG_TAG = "ToSdkDotHelper";
    /**
     * Trace ids already counted as shown; static, so one id counts once for the whole process and
     * is never removed by this class.
     */
    private static Set<String> shownTraceIds = new HashSet<>();
    /**
     * Trace ids already counted as clicked, kept in the same way as shownTraceIds.
     */
    private static Set<String> clickedTraceIds = new HashSet<>();
    
    /**
     * Returns a 16-character random string from RandomUtils; reportAdEvent reads the trace id back
     * from the event's channel field.
     */
    public static String generateTraceId() {
        return RandomUtils.randomString(16);
    }
    
    /**
     * A null event is ignored. The steps run in this order: machine check, show/click counting,
     * config lookup, param build, local log, send, tracker and analytics.
     */
    public static void reportAdEvent(final SdkConfig2 event) {
        if(event == null) {
            return;
        }
        
        // For request (…38) and load-failed (…40) events only, the whole report is dropped when
        // MachineUtils.isAvailable returns false for the application; nothing is counted, logged
        // or sent.
        if (("9000000038".equals(event.getAppKey()) 
                || "9000000040".equals(event.getAppKey()))) {
            boolean isAvailable = MachineUtils.isAvailable(ActivityStack.getApplication());
            if (!isAvailable) {
                return;
            }
        }
        
        // The channel field carries the trace id, which is also sent as param11 and is the key for
        // the show and click dedup.
        String traceId = event.getChannel();
        
        // For show events, recordShow runs only the first time a trace id appears. Two show
        // reports with trace "abc" give one recordShow, but both are still sent.
        if("9000000041".equals(event.getAppKey())) {
            if(!shownTraceIds.contains(traceId)) {
                shownTraceIds.add(traceId);
                
                AbnormalAdGuard.getInstance().recordShow();
            }
        }
        
        // For click events, recordClick runs only the first time a trace id appears, in the same
        // way as the show branch.
        if("9000000042".equals(event.getAppKey())) {
            if(!clickedTraceIds.contains(traceId)) {
                clickedTraceIds.add(traceId);
                
                AbnormalAdGuard.getInstance().recordClick();
            }
        }
        
        // This must run before the builder reads the event. The matching config id is sent as
        // param13 (广告配置id), and it is null when no config matches.
        String configId = findMatchingConfigId(event);
        event.setToken(configId);
        
        // param5, param9 and param10 are left unset. Because param13 reads getToken, it depends on
        // setToken having run just above.
        EventData ed = new EventData.Builder()
            .setEventId(event.getAppKey())
            
            // 广告源
            .setParam1(event.getRegion())
            // 广告类型
            .setParam2(event.getAppName())
            // 广告内容类型
            .setParam3(event.getSecret())
            // 广告使用场景
            .setParam4(event.getUserId())
            
            // 聚合平台
            .setParam6(event.getSource())
            // 聚合平台广告位Id
            .setParam7(event.getPrivacyUrl())
            // 广告源广告Id
            .setParam8(event.getExtra())
            
            // 广告追踪Id
            .setParam11(event.getChannel())
            // 广告场景Id
            .setParam12(event.getAppIdValue())
            // 广告配置id
            .setParam13(event.getToken())
            .setParam14(event.getTag())
            
            // 聚合平台错误码
            .setParam15(event.getMode())
            // 广告源错误码
            .setParam16(event.getCustomKey())
            // 广告加载耗时
            .setParam17(event.getBoundedTimeout())
            // 广告ECPM
            .setParam18(event.getRetryCount())
            
            // 广告瀑布流排序
            .setParam19(event.getLogType())
            // 广告应用包名
            .setParam20(event.getServerUrl())
            // 广告应用名
            .setParam21(event.getDescription())
            .build();
        
        // First log pass with localFailed false, so only the local checks decide between info and
        // error level.
        logAdEvent(false, event);
        
        // The result arrives through the callback. On failure the event is logged a second time
        // with localFailed true, which forces error level and adds the server-failure reason.
        // Success does nothing.
        PlatformApi.doDotAction("", ed, new Callback2<String>() {
            @Override
            public void onFailure(int errorCode, String message) {
                logAdEvent(true, event);
            }
            
            @Override
            public void onSuccess(int code, String result) {
            }
        });
        
        // These two sinks run whether or not the platform call succeeds, because they do not wait
        // for its callback.
        SensorsTracker.getInstance().trackAdEvent(event);
        
        sendEventToAnalytics(event);
    }
    
    /**
     * True for load-success, show, click and close, going by getAdActionName's mapping. With a
     * platform set, logAdEvent still checks source fields for these events and prints the
     * waterfall order for them.
     */
    private static boolean isSourceRelatedEvent(String appKey) {
        if (appKey == null) {
            return false;
        }
        switch (appKey) {
            case "9000000039":
            case "9000000041":
            case "9000000042":
            case "9000000043":
                return true;
            default:
                return false;
        }
    }
    
    /**
     * True for request and load-failed. Through a platform, these events must not carry a source
     * or a source ad id, because the platform request cannot know them yet.
     */
    private static boolean isRequestOrLoadFailed(String appKey) {
        if (appKey == null) {
            return false;
        }
        switch (appKey) {
            case "9000000038":
            case "9000000040":
                return true;
            default:
                return false;
        }
    }
    
    /**
     * Only eight ids get an analytics name. Close, download-finished, reward and any other id
     * leave eventName null, and nothing is reported.
     */
    private static void sendEventToAnalytics(SdkConfig2 event) {
        String eventName = null;
        // String.valueOf turns a null key into "null", which matches no case, so the switch cannot
        // throw on a null key.
        switch (String.valueOf(event.getAppKey())) {
            case "9000000038":
                eventName = "AD_REQUEST";
                break;
            case "9000000039":
                eventName = "AD_LOAD_SUCCEED";
                break;
            case "9000000040":
                eventName = "AD_LOAD_FAILED";
                break;
            case "9000000041":
                eventName = "AD_SHOW";
                break;
            case "9000000042":
                eventName = "AD_CLICK";
                break;
            case "9000000044":
                eventName = "AD_DOWNLOAD_START";
                break;
            case "9000000046":
                eventName = "AD_INSTALL_FINISH";
                break;
            case "9000000075":
                eventName = "AD_NO_MATCH_CONFIG";
                break;
        }
        
        // TextUtils.isEmpty also covers the null left by ids that have no case.
        if (!TextUtils.isEmpty(eventName)) {
            AnalyticsEvent.create(eventName)
                .addParam("adType", event.getAppName())
                .addParam("adSceneId", event.getAppIdValue())
                .addParam("adUseScene", event.getUserId())
                .addParam("adPlatform", event.getSource())
                .addParam("adPlatformAdId", event.getPrivacyUrl())
                .addParam("adSource", event.getRegion())
                .addParam("adSourceAdId", event.getExtra())
                .addParam("adPlatformErrorCode", event.getMode())
                .addParam("adSourceErrorCode", event.getCustomKey())
                .report();
        }
    }
    
    /**
     * Returns at once when logging is off, so the checks cost nothing then. msg collects the
     * fields that are present, reason collects the failed rules, and isFailed records that at
     * least one rule failed.
     */
    private static void logAdEvent(boolean localFailed, SdkConfig2 event) {
        if (!Logger.isEnabled()) {
            return;
        }
        
        StringBuilder reason = new StringBuilder();
        StringBuilder msg = new StringBuilder();
        msg.append("\n-------------------------------------------------------------------------------------\n");
        
        boolean isFailed = false;
        
        // An empty type code gives the "must not be empty" reason. A non-empty unknown code gives
        // "cannot match" instead: code "16" fails and prints as "16()".
        String adType = getAdTypeName(event.getAppName());
        if (TextUtils.isEmpty(event.getAppName())) {
            reason.append("\n");
            reason.append("adType不能为空");
            isFailed = true;
        } else if (TextUtils.isEmpty(adType)) {
            reason.append("\n");
            reason.append("无法匹配adType");
            isFailed = true;
        }
        if (!TextUtils.isEmpty(event.getAppName())) {
            msg.append("adType(广告类型#b2)：");
            msg.append(event.getAppName());
            msg.append("(");
            msg.append(adType);
            msg.append(")");
        }
        
        // The trace id is printed even when missing, as "null" or empty, after its reason has been
        // added.
        if (TextUtils.isEmpty(event.getChannel())) {
            reason.append("\n");
            reason.append("广告追踪Id不能为空");
            isFailed = true;
        }
        msg.append("\n");
        msg.append("adTraceId(广告追踪Id#b11)：");
        msg.append(event.getChannel());
        
        if (!TextUtils.isEmpty(event.getAppIdValue())) {
            msg.append("\n");
            msg.append("adSceneId(广告场景Id#b12)：");
            msg.append(event.getAppIdValue());
        }
        
        if (!TextUtils.isEmpty(event.getUserId())) {
            msg.append("\n");
            msg.append("adScene(广告使用场景#b4)：");
            msg.append(event.getUserId());
        }
        
        // Same check as adType, but the action line is printed even when the key is missing.
        String adAction = getAdActionName(event.getAppKey());
        if (TextUtils.isEmpty(event.getAppKey())) {
            reason.append("\n");
            reason.append("adAction不能为空");
            isFailed = true;
        } else if (TextUtils.isEmpty(adAction)) {
            reason.append("\n");
            reason.append("无法匹配adAction");
            isFailed = true;
        }
        msg.append("\n");
        msg.append("adAction(广告行为#eventId)：");
        msg.append(event.getAppKey());
        msg.append("(");
        msg.append(adAction);
        msg.append(")");
        
        // Any non-empty source field selects the aggregation-platform rules. Its code must be
        // known ("2" or "5"), and the platform ad id (privacyUrl) must be non-empty.
        boolean usePlatform = !TextUtils.isEmpty(event.getSource());
        if (usePlatform) {
            String platformName = getPlatformName(event.getSource());
            if (TextUtils.isEmpty(platformName)) {
                reason.append("\n");
                reason.append("无法匹配adPlatform");
                isFailed = true;
            }
            
            msg.append("\n");
            msg.append("adPlatform(聚合平台#b6)：");
            msg.append(event.getSource());
            msg.append("(");
            msg.append(platformName);
            msg.append(")");
            
            if (TextUtils.isEmpty(event.getPrivacyUrl())) {
                reason.append("\n");
                reason.append("adPlatformAdId不能为空");
                isFailed = true;
            }
            msg.append("\n");
            msg.append("adPlatformAdId(聚合平台广告位Id#b7)：");
            msg.append(event.getPrivacyUrl());
        }
        
        // Request or load-failed events sent through a platform fail if they carry a source or a
        // source ad id.
        if (usePlatform && isRequestOrLoadFailed(event.getAppKey())) {
            if (!TextUtils.isEmpty(event.getRegion())) {
                reason.append("\n");
                reason.append("通过聚合广告平台请求广告时无法获取广告源，adSource应为空");
                isFailed = true;
            }
            if (!TextUtils.isEmpty(event.getExtra())) {
                reason.append("\n");
                reason.append("通过聚合广告平台请求广告时无法获取广告源广告Id，adSourceAdId应为空");
                isFailed = true;
            }
        }
        // Source fields are required when no platform is set, or for source-related events even
        // with one. A show event with source "2" and an empty region fails with "adSource不能为空",
        // while a request event with source "2" skips this block.
        if (!usePlatform || isSourceRelatedEvent(event.getAppKey())) {
            String adSource = getAdSourceName(event.getRegion());
            if (TextUtils.isEmpty(event.getRegion())) {
                reason.append("\n");
                reason.append("adSource不能为空");
                isFailed = true;
            } else if (TextUtils.isEmpty(adSource)) {
                reason.append("\n");
                reason.append("adSource为未知广告源");
                isFailed = true;
            }
            msg.append("\n");
            msg.append("adSource(广告源#b1)：");
            msg.append(event.getRegion());
            msg.append("(");
            msg.append(getAdSourceName(event.getRegion()));
            msg.append(")");
            
            // The event's isStrictEnabled flag decides whether a source ad id counts as set; the
            // value printed below comes from getExtra.
            if (!event.isStrictEnabled()) {
                reason.append("\n");
                reason.append("adSourceAdId未设置");
                isFailed = true;
            }
            msg.append("\n");
            msg.append("adSourceAdId(广告源广告Id#b8)：");
            msg.append(event.getExtra());
        }
        // Loading time is printed only when positive, and the ECPM value only when nonzero.
        if (event.getBoundedTimeout() > 0) {
            msg.append("\n");
            msg.append("adLoadingTime(广告加载耗时#b17)：");
            msg.append(event.getBoundedTimeout());
            msg.append("(毫秒)");
        }
        // The waterfall order is printed only for source-related events that go through a
        // platform.
        if (usePlatform && isSourceRelatedEvent(event.getAppKey())) {
            msg.append("\n");
            msg.append("adEcpmLevel(广告瀑布流排序#b18)：");
            msg.append(event.getLogType());
        }
        if (event.getRetryCount() != 0) {
            msg.append("\n");
            msg.append("adEcpm(广告ECPM#b19)：");
            msg.append(event.getRetryCount());
        }
        if (!TextUtils.isEmpty(event.getServerUrl())) {
            msg.append("\n");
            msg.append("adFileName(广告应用包名#b20)：");
            msg.append(event.getServerUrl());
        }
        if (!TextUtils.isEmpty(event.getDescription())) {
            msg.append("\n");
            msg.append("adAppName(广告应用名#b21)：");
            msg.append(event.getDescription());
        }
        if (!TextUtils.isEmpty(event.getSecret())) {
            msg.append("\n");
            msg.append("adContentType(广告内容类型#b3)：");
            msg.append(event.getSecret());
        }
        if (!TextUtils.isEmpty(event.getMode())) {
            msg.append("\n");
            msg.append("adPlatformErrorCode(聚合平台错误码#b15)：");
            msg.append(event.getMode());
        }
        if (!TextUtils.isEmpty(event.getCustomKey())) {
            msg.append("\n");
            msg.append("adSourceErrorCode(广告源错误码#b16)：");
            msg.append(event.getCustomKey());
        }
        if (!TextUtils.isEmpty(event.getToken())) {
            msg.append("\n");
            msg.append("adConfigId(广告配置id#b13)：");
            msg.append(event.getToken());
        }
        
        // The no-matching-config event (…75) always passes the local check, whatever failed above,
        // so its reasons show only when the server also rejects it.
        if ("9000000075".equals(event.getAppKey())) {
            isFailed = false;
        }
        
        msg.append("\n");
        msg.append("参数本地校验：");
        msg.append(isFailed ? "不通过" : "通过");
        
        // Server rejection adds its reason and forces the reason list to print, even when the
        // local check passed.
        if (localFailed) {
            reason.append("服务器接收失败");
        }
        
        if (isFailed || localFailed) {
            msg.append("\n");
            msg.append("失败原因如下：");
            msg.append(reason);
        }
        
        msg.append("\n-------------------------------------------------------------------------------------\n");
        // Info level only when both the local check and the server passed; otherwise error level.
        if (!isFailed && !localFailed) {
            Logger.info(AD_LOG_TAG, msg);
        } else {
            Logger.error(AD_LOG_TAG, msg);
        }
    }
    
    /**
     * Returns the id of the first config in the scene's list whose new-user or old-user ad id
     * equals the event's reported id. Returns null for a null event, an empty scene id, a null
     * list or no match. The result becomes the event token, which is sent as param13.
     */
    private static String findMatchingConfigId(SdkConfig2 event) {
        if (event == null) {
            return null;
        }
        
        String sceneId = event.getAppIdValue();
        if (TextUtils.isEmpty(sceneId)) {
            return null;
        }
        
        List<AdInfo3> configList = AdConfigHelper.getInstance().getAdConfigList(sceneId);
        if (configList == null) {
            return null;
        }
        
        // Null entries are skipped. The first match wins, so list order decides between configs
        // that share an ad id.
        for (AdInfo3 config : configList) {
            if (config == null) {
                continue;
            }
            
            String id = config.getId();
            String platformId = config.getAdsPlatform();
            String newUserId = config.getNewUserAdsId();
            String oldUserId = config.getOldUserAdsId();
            
            // A config with platform "1" matches only events whose source is "2", comparing
            // privacyUrl. Any other config matches only events with no source, comparing getExtra.
            // An event with source "5" therefore matches no config and gets null.
            if ("1".equals(platformId)) {
                // 使用聚合平台
                String reportPlatform = event.getSource();
                if (!"2".equals(reportPlatform)) {  // 2 代表使用 TopOn
                    continue;
                }
                String reportId = event.getPrivacyUrl();
                if (!TextUtils.isEmpty(reportId) && (reportId.equals(newUserId) || reportId.equals(oldUserId))) {
                    return id;
                }
            } else {
                // 直接使用广告源
                String reportPlatform = event.getSource();
                if (!TextUtils.isEmpty(reportPlatform)) {
                    continue;
                }
                String reportId = event.getExtra();
                if (!TextUtils.isEmpty(reportId) && (reportId.equals(newUserId) || reportId.equals(oldUserId))) {
                    return id;
                }
            }
        }
        
        return null;
    }
    
    /**
     * Type code to display name for the log. An empty string, for null or unknown codes, is what
     * logAdEvent treats as "cannot match".
     */
    private static String getAdTypeName(String adType) {
        if (adType == null) {
            return "";
        }
        switch (adType) {
            case "10":
                return "闪屏";
            case "11":
                return "原生信息流";
            case "12":
                return "Banner";
            case "13":
                return "插屏";
            case "14":
                return "激励视频";
            case "15":
                return "Draw视频";
            default:
                return "";
        }
    }

    /**
     * Only two platform codes have names; any other non-empty source fails the platform check in
     * logAdEvent.
     */
    private static String getPlatformName(String p) {
        if (p == null) {
            return "";
        }
        switch (p) {
            case "2":
                return "TOPON";
            case "5":
                return "GALNONIX";
            default:
                return "";
        }
    }

    /**
     * Called with the event's region (source code). Codes not listed, such as "18", "20" or "27",
     * return empty and fail as an unknown source.
     */
    private static String getAdSourceName(String adPlatformAdId) {
        if (adPlatformAdId == null) {
            return "";
        }
        switch (adPlatformAdId) {
            case "1":
                return "FACEBOOK";
            case "2":
                return "ADMOB";
            case "3":
                return "INMOBI";
            case "4":
                return "FLURRY";
            case "5":
                return "APPLOVIN";
            case "6":
                return "MINTEGRAL";
            case "7":
                return "MOPUB";
            case "8":
                return "GDT";
            case "9":
                return "CHARTBOOST";
            case "10":
                return "TAPJOY";
            case "11":
                return "IRONSOURCE";
            case "12":
                return "UNITYADS";
            case "13":
                return "VUNGLE";
            case "14":
                return "ADCOLONY";
            case "15":
                return "TT";
            case "16":
                return "UNIPLAY";
            case "17":
                return "ONEWAY";
            case "19":
                return "JSY";
            case "21":
                return "APPNEXT";
            case "22":
                return "BAIDU";
            case "23":
                return "NEND";
            case "24":
                return "MAIO";
            case "25":
                return "STARTAPP";
            case "26":
                return "SUPERAWESOME";
            case "28":
                return "KS";
            case "29":
                return "SIGMOB";
            case "35":
                return "TOPON_PUSH";
            case "36":
                return "OGURY";
            case "100275":
                return "KLEVIN";
            default:
                return "";
        }
    }

    /**
     * Covers more ids than sendEventToAnalytics. A close or reward event passes the action check
     * here but sends no analytics event.
     */
    private static String getAdActionName(String adAction) {
        if (adAction == null) {
            return "";
        }
        switch (adAction) {
            case "9000000038":
                return "广告请求";
            case "9000000039":
                return "广告请求成功";
            case "9000000040":
                return "广告请求失败";
            case "9000000041":
                return "广告展示";
            case "9000000042":
                return "广告点击";
            case "9000000044":
                return "广告下载开始";
            case "9000000046":
                return "广告安装完成";
            case "9000000075":
                return "广告配置错误";
            case "9000000043":
                return "广告关闭";
            case "9000000045":
                return "广告下载完成";
            case "9000000097":
                return "广告奖励";
            default:
                return "";
        }
    }
}
