/*
 * Builds and sends the requests of a platform HTTP API. The request methods fill a parameter map
 * with app identity (appId, a persistent appUserId, channel, app version code) plus call-specific
 * values, and hand it to HttpUtil together with a path under the host chosen by init. init must
 * run first, because it fixes baseUrl and fullBaseUrl, which the calls read. Most calls go through
 * enqueueOrPost, which holds them in pendingRequests until doCommonUserInfo has stored a traceId
 * in HttpUtil, then drains and submits them. A few fetch methods and getCosSign call HttpUtil
 * directly and skip that queue, and the responses of doCommonUserInfo and checkUserRiskStatus
 * update the shared static user fields.
 */
package com.to.base.network2;

import app.ads.AdConfigHelper;
import app.ads.ActivityStack;
import app.ads.AppStatementDialog;
import app.ads.ConfigHolder2;
import ads.LocationInfo;
import app.ads.SdkConfigManager;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.app.base.common.ConfigKeys;
import com.app.base.common.DeviceUtils;
import com.app.base.common.MachineUtils;
import com.cyroza.modules.lib_utils.NetworkUtils;
import com.app.base.common.ScreenUtils;
import com.app.base.common.SpHelper;
import com.to.tosdk.ChannelManager;

import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformApi {
    /**
     * Host picked by init from envType. postToPath and postRelative build their URLs from it
     * without apiPath, and isDebugEnv compares it with defaultHost.
     */
    private static String baseUrl;
    /**
     * baseUrl followed by apiPath, set by init and used as the base for most endpoints. It stays
     * null until init runs, so anything built earlier starts from a null base.
     */
    private static String fullBaseUrl;
    /**
     * Memo for getAppUserId. Once it is non-empty it is returned directly, and preferences are not
     * read again for the rest of the process.
     */
    private static String cachedUserId;
    /**
     * Filled from the userId field of a successful doCommonUserInfo response. optLong leaves it at
     * 0 when the field is absent.
     */
    private static long userId;
    /**
     * Holds the last userStatus from either doCommonUserInfo or checkUserRiskStatus. Either
     * response without the field resets it to 0 through optInt.
     */
    public static int userStatus;
    /**
     * Stays -1 until a doCommonUserInfo response is parsed. It then holds that response's
     * isBindingUser value, or 0 if the field is absent.
     */
    public static int bindingUserFlag = -1;
    public static String appId;
    public static int envType;
    public static String channel;
    /**
     * Stored by setOaid. Several requests send it as the oaid parameter, which is null until it
     * has been set. getAppUserId uses it only after the stored id and the Android ID.
     */
    public static String oaid;
    /**
     * Guard for doCommonUserInfo. It is true from the moment a request is sent until its success
     * or failure callback runs, so calls made in between return without sending anything.
     */
    private static boolean isCommonUserInfoSending;
    /**
     * Tasks built while no traceId exists. enqueueOrPost appends to it, and the success handler of
     * doCommonUserInfo drains it in FIFO order once a non-empty traceId has been received.
     */
    private static LinkedList<HttpUtil.HttpRequestTask> pendingRequests = new LinkedList<>();

    /**
     * Path appended to the chosen host to form fullBaseUrl.
     */
    private static final String apiPath = ConfigKeys.getConfigValue("");
    private static final String primaryHost = ConfigKeys.getConfigValue("");
    private static final String secondaryHost = ConfigKeys.getConfigValue("");
    private static final String defaultHost = ConfigKeys.getConfigValue("");
    private static final String primaryConfigSuffix = ConfigKeys.getConfigValue("");
    private static final String defaultConfigSuffix = ConfigKeys.getConfigValue("");
    /**
     * Set by init together with baseUrl. It takes the primary suffix only for envType 1 and the
     * default suffix for every other value.
     */
    public static String configSuffix;
    /**
     * Values sent as typeValue by the withdraw config requests. fetchWithdrawConfigListType1 and
     * fetchWithdrawWidgetsConfig send TYPE_PRIMARY, which is 1.
     */
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;
    public static final int TYPE_TERTIARY = 3;

    /**
     * True when baseUrl equals defaultHost, which init assigns for any envType other than 1 and 2.
     * doDelBindUser and doUpdateCheckIn refuse to send while it holds.
     */
    public static boolean isDebugEnv() {
        return defaultHost.equals(baseUrl);
    }

    /**
     * The oaid serves as the fallback app user id only if it is set before getAppUserId first
     * resolves an id, because the id chosen then is persisted.
     */
    public static void setOaid(String oaid) {
        PlatformApi.oaid = oaid;
    }

    /**
     * Returns 0 until a doCommonUserInfo response has supplied a userId.
     */
    public static long getUserId() {
        return userId;
    }

    /**
     * Must run before any request method. It records the app identity and picks the host. For
     * example, envType 1 gives primaryHost with primaryConfigSuffix, 2 gives secondaryHost with
     * defaultConfigSuffix, and 0, 3 or any other value gives defaultHost with defaultConfigSuffix.
     */
    public static void init(final String appId, final int envType, String channel) {
        PlatformApi.appId = appId;
        PlatformApi.channel = channel;
        PlatformApi.envType = envType;
        switch (envType) {
            case 1: {
                baseUrl = primaryHost;
                configSuffix = primaryConfigSuffix;

                break;
            }
            case 2: {
                baseUrl = secondaryHost;
                configSuffix = defaultConfigSuffix;
                break;
            }
            default: {
                baseUrl = defaultHost;
                configSuffix = defaultConfigSuffix;
                break;
            }
        }
        // Queued requests keep the URL they were built with, because enqueueOrPost passes baseUrl
        // + path to HttpRequestTask as a finished string. Calling init again therefore changes
        // only requests built afterwards.
        fullBaseUrl = baseUrl + apiPath;
        initSsl();
    }

    // Installs a default TLS socket factory backed by the platform trust store
    private static void  initSsl() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        }catch (Exception e){
            // A failure is only printed. The URLs above are already set, so init still completes
            // and the default socket factory that was in place before stays installed.
            e.printStackTrace();
        }
    }

    public static class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {}
        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) {}
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    }

    /**
     * Posts straight through HttpUtil.postAsync with no parameters, so it does not wait for a
     * traceId.
     */
    public static void fetchServerTime(Callback2 callback) {
        HttpUtil.postAsync(fullBaseUrl, "getServerTime", null, callback);
    }

    /**
     * Same request as fetchExternalAdConfig, but with no abTest key.
     */
    public static void fetchDefaultExternalAdConfig(Callback2<String> callback) {
        fetchExternalAdConfig(null, callback);
    }

    /**
     * Sent directly with postAsync, outside the traceId queue. The persistent app user id fills
     * both appUserId and deviceId, and appId and sysUserId come from the arguments rather than
     * from init.
     */
    public static void fetchInitInfo(String appId, String sysUserId,Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("deviceId", getAppUserId());
        params.put("sysUserId", sysUserId);
        HttpUtil.postAsync(fullBaseUrl, "getInitInfo", params, callback);
    }

    /**
     * Also bypasses the queue through postAsync, so it can be sent before doCommonUserInfo has
     * returned.
     */
    public static void fetchPayPlanScene(Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("channel", channel);
        params.put("sdkVersionCode", 551);
        // The version code of the running application, turned into a String. The other methods in
        // this class build appVersion the same way, reading it again on each call.
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(ActivityStack.getApplication()));
        params.put("appVersion", appVersion);
        HttpUtil.postAsync(fullBaseUrl, "getPayPlanScene", params, callback);
    }

    public static void fetchJsonParam(String json, Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", json);
        params.put("appUserId", getAppUserId());
        HttpUtil.postAsync(fullBaseUrl, "getJsonParam", params, callback);
    }

    /**
     * Sent directly with postAsync like fetchPayPlanScene, and carries no appUserId.
     */
    public static void fetchPayAppConfig(Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(ActivityStack.getApplication()));
        params.put("appVersion", appVersion);
        params.put("sdkVersionCode", 551);
        params.put("channel", channel);
        HttpUtil.postAsync(fullBaseUrl, "getPayAppConfigInfo", params, callback);
    }

    /**
     * abTest is added only when non-empty, so null and "" both produce the same request as leaving
     * it out. Unlike the direct fetches above, this one waits in the queue while no traceId
     * exists.
     */
    public static void fetchPayOldClientConfig(String abTest, Callback2 callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("channel", channel);
        params.put("appUserId", getAppUserId());
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(ActivityStack.getApplication()));
        params.put("appVersion", appVersion);
        params.put("sdkVersionCode", 551);
        if (!TextUtils.isEmpty(abTest)) {
            params.put("abTest", abTest);
        }
        postRequest(fullBaseUrl, "getPayOldClientConfig", params, callback);
    }

    /**
     * fetchDefaultExternalAdConfig calls this with null, which leaves the abTest key out of the
     * map.
     */
    public static void fetchExternalAdConfig(String abTest, Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(abTest)) {
            params.put("abTest", abTest);
        }
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(ActivityStack.getApplication()));
        params.put("appVersion", appVersion);
        params.put("channel", channel);
        params.put("sdkVersionCode", 551);
        postRequest(fullBaseUrl, "getExternalAdConfig", params, callback);
    }

    /**
     * Queued or posted through postRequest, carrying only the app identity.
     */
    public static void fetchUserRedPacketInfo(Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        postRequest(fullBaseUrl, "getUserRedPacketInfo", params, callback);
    }

    public static void fetchSysUserInfo(Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        postRequest(fullBaseUrl, "getSysUserInfo", params, callback);
    }

    /**
     * typeValue 2 marks this list request. appId and sysUserId are taken from the caller instead
     * of from the values stored by init.
     */
    public static void fetchRedPacketConfigList(String appId, String sysUserId, Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("sysUserId", sysUserId);
        params.put("typeValue", 2);
        params.put("appUserId", getAppUserId());
        postRequest(fullBaseUrl, "getRedPacketConfigList", params, callback);
    }

    /**
     * Sends the standard identity and version fields plus the caller's sysUserId.
     */
    public static void fetchUserActiveValue(String sysUserId, Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(ActivityStack.getApplication()));
        params.put("appVersion", appVersion);
        params.put("channel", channel);
        params.put("sdkVersionCode", 551);
        params.put("sysUserId", sysUserId);
        postRequest(fullBaseUrl, "getUserActiveValue", params, callback);
    }

    public static void fetchAdsRedpacketConfig(Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("channel", channel);
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(ActivityStack.getApplication()));
        params.put("appVersion", appVersion);
        params.put("sdkVersionCode", 551);
        postRequest(fullBaseUrl, "getAdsRedpacketConfig", params, callback);
    }

    /**
     * Sends only the orderId, without the app identity fields the other requests add.
     */
    public static void fetchPayWithdrawDetails(String orderId, Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        postRequest(fullBaseUrl, "getPayWithdrawDetails", params, callback);
    }

    /**
     * Same shape as fetchRedPacketConfigList, but with typeValue 3 and the channel and version
     * fields added.
     */
    public static void fetchPayWithdrawConfigList(String appId, String sysUserId, Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("sysUserId", sysUserId);
        params.put("typeValue", 3);
        params.put("appUserId", getAppUserId());
        params.put("channel", channel);
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(ActivityStack.getApplication()));
        params.put("appVersion", appVersion);
        params.put("sdkVersionCode", 551);
        postRequest(fullBaseUrl, "listPayWithdrawConfigList", params, callback);
    }

    /**
     * Device identifiers are read at call time. oaid is whatever setOaid last stored, which may
     * still be null.
     */
    public static void fetchUserRiskStatus(Callback2<String> callback) {
        Application context = ActivityStack.getApplication();
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(context));
        params.put("appVersion", appVersion);
        params.put("channel", channel);
        params.put("imei", DeviceUtils.getImei(context));
        params.put("mac", DeviceUtils.getMacAddress(context));
        params.put("oaid", oaid);
        params.put("sdkVersionCode", 551);
        postRequest(fullBaseUrl, "getUserRiskStatus", params, callback);
    }

    /**
     * Registers the device and obtains the traceId that opens the request queue. It posts directly
     * through postAsyncWithRetry with isPost false, so it never waits in pendingRequests itself.
     * enqueueOrPost calls it with a null callback while AppStatementDialog.isShowing is true. A
     * call made while another is in flight returns at once, and its callback is never invoked.
     */
    public static void doCommonUserInfo(final Callback2<String> callback) {
        // 防止频繁调用
        if (isCommonUserInfoSending) {
            return;
        }
        // Cleared in both onSuccess and onFailure, before the caller's callback runs.
        isCommonUserInfoSending = true;
        Map<String, Object> params = new HashMap<>();
        Context context = ActivityStack.getApplication();
        params.put("appId", PlatformApi.appId);
        params.put("channel", channel);
        params.put("oaid", oaid);
        params.put("androidID", DeviceUtils.getAndroidId(context));
        params.put("mac", DeviceUtils.getMacAddress(context));
        params.put("appUserId", getAppUserId());
        params.put("appPackageName", context.getPackageName());
        params.put("imei", DeviceUtils.getImei(context));
        params.put("systemVersion", DeviceUtils.getOsVersion());
        params.put("phoneBrand", Build.BRAND);
        params.put("phoneModel", Build.MODEL);
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(context));
        params.put("appVersion", appVersion);
        params.put("sdkVersionCode", 551);
        HttpUtil.postAsyncWithRetry(fullBaseUrl, "doCommonUserInfo", false, params, new Callback2<String>() {
            @Override
            public void onSuccess(int httpCode, String result) {
                isCommonUserInfoSending = false;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // If the response has no traceId, optString yields "". That keeps the queue
                    // closed and skips the drain and follow-up calls below.
                    HttpUtil.traceId =  jsonObject.optString("traceId");
                    boolean isMatched = jsonObject.optBoolean("isMatched");
                    String channel = jsonObject.optString("channel");
                    String adPlatform = jsonObject.optString("adPlatform");
                    String adChannel = jsonObject.optString("adChannel");
                    String unionSite = jsonObject.optString("unionSite");
                    // These statics are overwritten on every parsed response and fall back to 0
                    // when a field is missing.
                    userId = jsonObject.optLong("userId");
                    bindingUserFlag = jsonObject.optInt("isBindingUser");
                    userStatus = jsonObject.optInt("userStatus");
                    // 保存渠道信息
                    ChannelManager.saveChannelInfo(isMatched, channel, adChannel, adPlatform, unionSite);
                    // The ad config is refreshed with the same isMatched flag that was just saved
                    // with the channel info.
                    AdConfigHelper.getInstance().refreshConfig(isMatched);
                    if (!TextUtils.isEmpty(HttpUtil.traceId)) {
                        // Drains the whole queue in FIFO order. Only tasks whose params already
                        // contain a traceId key, as doDotAction and doCommonLoginHis add, get that
                        // value replaced with the new one. Other params are submitted unchanged.
                        while (true) {
                            HttpUtil.HttpRequestTask task = pendingRequests.poll();
                            if (task == null) break;
                            Map<String, Object> params = task.getParams();
                            if (params != null && params.containsKey("traceId")) {
                                params.put("traceId", HttpUtil.traceId);
                            }
                            // HttpUtil.submit sends the prebuilt task as is, without going through
                            // enqueueOrPost again.
                            HttpUtil.submit(task);
                        }
                        // With a traceId now set, these follow-up calls post immediately instead
                        // of queueing. doCommonLoginHis reports with a null callback.
                        SdkConfigManager.fetchConfig();
                        doCommonLoginHis(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onSuccess(httpCode, result);
                }
            }

            @Override
            public void onFailure(int httpCode, String errMsg) {
                // No state other than the guard changes, and the queue stays closed. A later
                // explicit call, or the next queued request while the statement dialog shows,
                // sends doCommonUserInfo again.
                isCommonUserInfoSending = false;
                if (callback != null) {
                    callback.onFailure(httpCode, errMsg);
                }
            }
        });
    }

    /**
     * Sends the standard identity and version fields through postRequest.
     */
    public static void fetchCommonUserGold(Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(ActivityStack.getApplication()));
        params.put("appVersion", appVersion);
        params.put("channel", channel);
        params.put("sdkVersionCode", 551);
        postRequest(fullBaseUrl, "getCommonUserGold", params, callback);
    }

    /**
     * Carries only appId and appUserId.
     */
    public static void clearCommonUserGoldCoin(Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        postRequest(fullBaseUrl, "clearCommonUserGoldCoin", params, callback);
    }

    /**
     * The gold amount is not sent as a plain parameter. It travels inside encryptStr, which is
     * ResponseDecoder.encrypt applied to a JSON of appUserId, gold and the current millisecond
     * timestamp. If building or encrypting throws, the exception is printed and the request still
     * goes out without encryptStr.
     */
    public static void handleCommonUserGold(int gold, Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(ActivityStack.getApplication()));
        params.put("appVersion", appVersion);
        params.put("channel", channel);
        try {
            JSONObject encryptObj = new JSONObject();
            encryptObj.put("appUserId", getAppUserId());
            encryptObj.put("gold", gold);
            encryptObj.put("timestamp", System.currentTimeMillis());
            String encryptStr = ResponseDecoder.encrypt(encryptObj.toString(), "", "");
            params.put("encryptStr", encryptStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("sdkVersionCode", 551);
        postRequest(fullBaseUrl, "handleCommonUserGold", params, callback);
    }

    /**
     * Same scheme as handleCommonUserGold. The numType and num values are sent only inside
     * encryptStr, and a failure to build it drops that key but still posts the request.
     */
    public static void handleCommonUserNum(String type, double value, Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(ActivityStack.getApplication()));
        params.put("appVersion", appVersion);
        params.put("channel", channel);
        try {
            JSONObject encryptObj = new JSONObject();
            encryptObj.put("appUserId", getAppUserId());
            encryptObj.put("numType", type);
            encryptObj.put("num", value);
            encryptObj.put("timestamp", System.currentTimeMillis());
            String encryptStr = ResponseDecoder.encrypt(encryptObj.toString(), "", "");
            params.put("encryptStr", encryptStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("sdkVersionCode", 551);
        postRequest(fullBaseUrl, "handleCommonUserNum", params, callback);
    }

    /**
     * numType is sent in plain form, next to the standard identity and version fields.
     */
    public static void fetchCommonUserNum(String numType, Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(ActivityStack.getApplication()));
        params.put("appVersion", appVersion);
        params.put("channel", channel);
        params.put("sdkVersionCode", 551);
        params.put("numType", numType);
        postRequest(fullBaseUrl, "getCommonUserNum", params, callback);
    }

    /**
     * 获取用户配置
     */
    public static void fetchCommonUserConfig(String configType, Callback2<String> callback) {
        // configType is sent in plain form, next to the standard identity and version fields.
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(ActivityStack.getApplication()));
        params.put("appVersion", appVersion);
        params.put("channel", channel);
        params.put("sdkVersionCode", 551);
        params.put("configType", configType);
        postRequest(fullBaseUrl, "getCommonUserConfig", params, callback);
    }

    /**
     * The config value and its type are sent only inside encryptStr, together with appUserId and a
     * timestamp. If building or encrypting throws, the request is posted without them.
     */
    public static void setCommonUserConfig(String configType, String config, Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        String appVersionStr = String.valueOf(DeviceUtils.getVersionCode(ActivityStack.getApplication()));
        params.put("appVersion", appVersionStr);
        params.put("channel", channel);
        try {
            JSONObject encryptObj = new JSONObject();
            encryptObj.put("appUserId", getAppUserId());
            encryptObj.put("configType", configType);
            encryptObj.put("config", config);
            encryptObj.put("timestamp", System.currentTimeMillis());
            String encryptStr = ResponseDecoder.encrypt(encryptObj.toString(), "", "");
            params.put("encryptStr", encryptStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("sdkVersionCode", 551);
        postRequest(fullBaseUrl, "setCommonUserConfig", params, callback);
    }

    /**
     * drawId is sent as activityId. Paths such as draw/getPrizeMsgList are appended to fullBaseUrl
     * in the same way as the flat ones. No appUserId is sent.
     */
    public static void fetchPrizeMsgList(int drawId, Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", drawId);
        params.put("appId", appId);
        postRequest(fullBaseUrl, "draw/getPrizeMsgList", params, callback);
    }

    /**
     * Links the caller's cpAppUserId and phone number to the persistent app user id.
     */
    public static void doUserAccountInfoBind(String cpAppUserId, String phoneNum, Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("cpAppUserId", cpAppUserId);
        params.put("phoneNum", phoneNum);
        postRequest(fullBaseUrl, "doUserAccountInfoBind", params, callback);
    }

    /**
     * Sends the activityId and appId only, without appUserId.
     */
    public static void fetchPrizeConfig(int activityId, Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", activityId);
        params.put("appId", appId);
        postRequest(fullBaseUrl, "draw/getPrizeConfig", params, callback);
    }

    public static void fetchDrawConfig(Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        postRequest(fullBaseUrl, "draw/getConfig", params, callback);
    }

    /**
     * Sends the standard identity and version fields through postRequest.
     */
    public static void fetchListPayCostConfig(Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(ActivityStack.getApplication()));
        params.put("appVersion", appVersion);
        params.put("channel", channel);
        params.put("sdkVersionCode", 551);
        postRequest(fullBaseUrl, "getListPayCostConfig", params, callback);
    }

    /**
     * Sends no appVersion, unlike most config fetches.
     */
    public static void fetchAgreementConfig(Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("channel", channel);
        params.put("sdkVersionCode", 551);
        postRequest(fullBaseUrl, "getAgreementConfig", params, callback);
    }

    public static void fetchExitAdConfig(Callback2<String> callback) {
        Application context = ActivityStack.getApplication();
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(context));
        params.put("appVersion", appVersion);
        params.put("channel", channel);
        params.put("sdkVersionCode", 551);
        postRequest(fullBaseUrl, "getExitAdConfig", params, callback);
    }

    /**
     * appId is the caller's argument, not the value stored by init. The profile values go out
     * under prefixed keys, and sex is sent as an int.
     */
    public static void doBindingUser(String appId,
                                     String originGoldValue,
                                     String headImgUrl,
                                     String nickname,
                                     String openId,
                                     String unionId,
                                     int sex,
                                     Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("originGoldValue", originGoldValue);
        params.put("wechatHeadImgurl", headImgUrl);
        params.put("wechatNickname", nickname);
        params.put("wechatOpenId", openId);
        params.put("wechatUnionId", unionId);
        params.put("sex", sex);
        postRequest(fullBaseUrl, "doBindingUser", params, callback);
    }

    /**
     * awardValue is added only when DeviceUtils.toFloatSafe reads it as greater than 0, so "1.5"
     * is included and "0" is dropped. configId is added only when id > 0. The request goes through
     * enqueueOrPost with isPost false, unlike postRequest, which passes true.
     */
    public static void doRedPacketAward(String sysUserId, String awardValue, int id, Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        if (DeviceUtils.toFloatSafe(awardValue) > 0) {
            params.put("awardValue", awardValue);
        }
        if (id > 0) {
            params.put("configId", id);
        }
        params.put("sysUserId", sysUserId);
        enqueueOrPost(fullBaseUrl, "doRedPacketAward", false, params, callback);
    }

    public static void doRedPacketAwardByThere(String sysUserId, Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("sysUserId", sysUserId);
        postRequest(fullBaseUrl, "doRedPacketAwardByThere", params, callback);
    }

    public static void doDelBindUser(Callback2<String> callback) {
        // When isDebugEnv holds, the callback gets onFailure with code -1 and nothing is sent.
        // Otherwise the request is queued or posted as usual.
        if (isDebugEnv()) {
            if (callback != null) {
                callback.onFailure(-1, "正式环境不允许调用!");
            }
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        postRequest(fullBaseUrl, "doDelBindUser", params, callback);
    }

    /**
     * Collects a device and app snapshot at call time. The traceId captured here is empty if the
     * call is queued, but the drain in doCommonUserInfo replaces it because the key is present.
     * Entries from eventData.toMap are added last and replace same-named keys.
     */
    public static void doDotAction(String sysUserId, EventData eventData, Callback2<String> callback) {
        Context context = ActivityStack.getApplication();
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appReqType", "android");
        params.put("mac", DeviceUtils.getMacAddress(context));
        params.put("appUserId", getAppUserId());
        params.put("cip", MachineUtils.getIp(context));
        params.put("cliTimestamp", String.valueOf(System.currentTimeMillis()));
        params.put("deviceId", DeviceUtils.getAndroidId(context));
        params.put("traceId", HttpUtil.traceId);
        params.put("appPackageName", context.getPackageName());
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(context));
        params.put("appVersion", appVersion);
        params.put("appVersionName", DeviceUtils.getVersionName(context));
        params.put("channel", channel);
        params.put("oaid", oaid);
        params.put("imei", DeviceUtils.getImei(context));
        params.put("sdkVersionCode", 551);
        params.put("sdkVersionName", "selftoolnodrawnoskip_5.5.1_7665");
        params.put("sysUserId", sysUserId);
        params.put("internetType", NetworkUtils.INSTANCE.getNetworkType(context));
        if (eventData != null) {
            params.putAll(eventData.toMap());
        }
        postRequest(fullBaseUrl, "doDotAction", params, callback);
    }

    /**
     * Wraps the callback so userStatus is updated from the response before the caller sees it. A
     * body that is not a JSON object leaves userStatus as it was and still reaches the caller's
     * onSuccess. When queued, the update happens only after the drain.
     */
    public static void checkUserRiskStatus(String deviceToken, final Callback2<String> callback) {
        Application context = ActivityStack.getApplication();
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("deviceToken", deviceToken);
        params.put("appUserId", getAppUserId());
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(context));
        params.put("appVersion", appVersion);
        params.put("channel", channel);
        params.put("imei", DeviceUtils.getImei(context));
        params.put("mac", DeviceUtils.getMacAddress(context));
        params.put("oaid", oaid);
        params.put("sdkVersionCode", 551);
        postRequest(fullBaseUrl, "checkUserRiskStatus", params, new Callback2<String>() {
            @Override
            public void onSuccess(int httpCode, String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    userStatus = jsonObject.optInt("userStatus");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onSuccess(httpCode, result);
                }
            }

            @Override
            public void onFailure(int httpCode, String errMsg) {
                if (callback != null) {
                    callback.onFailure(httpCode, errMsg);
                }
            }
        });
    }

    public static void fetchChangeCount(int drawId, Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", drawId);
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        postRequest(fullBaseUrl, "draw/getChangeCount", params, callback);
    }

    /**
     * changeType is fixed at 1.
     */
    public static void addDrawChange(int drawId, Callback2<String> callback) {
        Map<String, Object> params;
        params = new HashMap<>();
        params.put("activityId", drawId);
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("changeType", 1);
        postRequest(fullBaseUrl, "draw/addChange", params, callback);
    }

    public static void doDrawCheckIn(int drawId, int checkInId, Callback2<String> callback) {
        Map<String, Object> params;
        params = new HashMap<>();
        params.put("activityId", drawId);
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("checkInId", checkInId);
        postRequest(fullBaseUrl, "draw/doCheckIn", params, callback);
    }

    /**
     * isAdDraw is sent as the boolean adDraw.
     */
    public static void doDraw(int drawId, boolean isAdDraw, Callback2<String> callback) {
        Map<String, Object> params;
        params = new HashMap<>();
        params.put("activityId", drawId);
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("adDraw", isAdDraw);
        postRequest(fullBaseUrl, "draw/doDraw", params, callback);
    }

    /**
     * isNewUserGold goes out as 1 or 0, and appId is the caller's argument.
     */
    public static void doGoldAward(String appId, String sysUserId, boolean isNewUserGold, String awardValue, Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("awardValue", awardValue);
        params.put("sysUserId", sysUserId);
        params.put("isNewUserGold", isNewUserGold ? 1 : 0);
        postRequest(fullBaseUrl, "doGoldAward", params, callback);
    }

    /**
     * extraParams are merged last, so a caller key such as appId or appVersion overrides the value
     * set above. A null map adds nothing.
     */
    public static void doGoldAwardV2(String appId, String sysUserId, boolean isNewUserGold, Map<String, Object> extraParams, Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("sysUserId", sysUserId);
        params.put("isNewUserGold", isNewUserGold ? 1 : 0);
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(ActivityStack.getApplication()));
        params.put("appVersion", appVersion);
        params.put("sdkVersionCode", 551);
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        postRequest(fullBaseUrl, "v2/doGoldAward", params, callback);
    }

    /**
     * Carries only appId, appUserId and the caller's sysUserId.
     */
    public static void doCostAward(String sysUserId, Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("sysUserId", sysUserId);
        postRequest(fullBaseUrl, "doCostAward", params, callback);
    }

    /**
     * awardValue is passed through as the caller's string, with no check.
     */
    public static void doGoldConsume(String appId, String sysUserId, String awardValue, Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("awardValue", awardValue);
        params.put("sysUserId", sysUserId);
        postRequest(fullBaseUrl, "doGoldConsume", params, callback);
    }

    /**
     * drawId is sent as activityId, as in the other draw requests.
     */
    public static void fetchCheckInConfig(int drawId, Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", drawId);
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        postRequest(fullBaseUrl, "draw/getCheckInConfig", params, callback);
    }

    /**
     * Shorthand for doCheckIn with an empty id and typeValue 1.
     */
    public static void doCheckInSimple(String appId, String sysUserId, String awardValue, Callback2<String> callback) {
        doCheckIn(appId, sysUserId, awardValue, "", 1, callback);
    }

    public static void doCheckIn(String appId, String sysUserId, String awardValue, String id, int typeValue, Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("awardValue", awardValue);
        params.put("sysUserId", sysUserId);
        params.put("id", id);
        params.put("typeValue", typeValue);
        postRequest(fullBaseUrl, "doCheckIn", params, callback);
    }

    public static void doUpdateCheckIn(Callback2<String> callback) {
        // Same guard as doDelBindUser: under isDebugEnv the callback fails with -1 and no request
        // is built.
        if (isDebugEnv()) {
            if (callback != null) {
                callback.onFailure(-1, "正式环境不允许调用!");
            }
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", getAppUserId());
        postRequest(fullBaseUrl, "doUpdateCheckIn", params, callback);
    }

    /**
     * sdkVersionName is sent here, but sdkVersionCode is not.
     */
    public static void doFeedbackInfo(String sysUserId, String feedBackType, String phoneMsg, String questionStr, String imgUrl, Callback2<String> callback) {
        Map<String, Object> params;
        params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("sysUserId", sysUserId);
        params.put("feedBackType", feedBackType);
        params.put("phoneMsg", phoneMsg);
        params.put("questionStr", questionStr);
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(ActivityStack.getApplication()));
        params.put("appVersion", appVersion);
        params.put("sdkVersionName", "selftoolnodrawnoskip_5.5.1_7665");
        params.put("imgUrl", imgUrl);
        postRequest(fullBaseUrl, "doFeedbackInfo", params, callback);
    }

    /**
     * grade is added only when it is 0 or greater, so passing -1 omits the key. appId is the
     * caller's argument.
     */
    public static void doWithdrawApply(String appId, String gvalue, String id, String inValue, String sysUserId, String wid, int grade, Callback2<String> callback) {
        Map<String, Object> params;
        params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("gvalue", gvalue);
        params.put("id", id);
        params.put("inValue", inValue);
        params.put("sysUserId", sysUserId);
        params.put("wid", wid);
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(ActivityStack.getApplication()));
        params.put("appVersion", appVersion);
        params.put("sdkVersionCode", 551);
        if (grade >= 0) {
            params.put("grade",  grade);
        }
        postRequest(fullBaseUrl, "doWithdrawApply", params, callback);
    }

    /**
     * grade and withdrawType are always sent here, unlike doWithdrawApply, which skips a negative
     * grade.
     */
    public static void doWithdrawApplyByThere(String id, String income, String sysUserId, String wid, int grade, int withdrawType, Callback2<String> callback) {
        Map<String, Object> params;
        params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("id", id);
        params.put("income", income);
        params.put("sysUserId", sysUserId);
        params.put("wid", wid);
        params.put("grade", grade);
        params.put("withdrawType", withdrawType);
        postRequest(fullBaseUrl, "doWithdrawApplyByThere", params, callback);
    }

    /**
     * The caller's amount and id are sent as given, next to the standard identity and version
     * fields.
     */
    public static void fetchCpaConfig(String amount, String sysUserId, String id, Callback2<String> callback) {
        Map<String, Object> params;
        params = new HashMap<>();
        params.put("amount", amount);
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        params.put("id", id);
        params.put("sysUserId", sysUserId);
        params.put("channel", channel);
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(ActivityStack.getApplication()));
        params.put("appVersion", appVersion);
        params.put("sdkVersionCode", 551);
        postRequest(fullBaseUrl, "getCpaConfig", params, callback);
    }

    public static void fetchWithdrawConfigListType1(String appId, String sysUserId, Callback2<String> callback) {
        // Uses TYPE_PRIMARY, so typeValue is 1.
        fetchWithdrawConfigList(appId, sysUserId, TYPE_PRIMARY, callback);
    }

    /**
     * configType is sent as typeValue, for example TYPE_PRIMARY, TYPE_SECONDARY or TYPE_TERTIARY.
     */
    public static void fetchWithdrawConfigList(String appId, String sysUserId, int configType, Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("sysUserId", sysUserId);
        params.put("typeValue", configType);
        params.put("appUserId", getAppUserId());
        params.put("channel", channel);
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(ActivityStack.getApplication()));
        params.put("appVersion", appVersion);
        params.put("sdkVersionCode", 551);
        postRequest(fullBaseUrl, "getWithdrawConfigList", params, callback);
    }

    /**
     * typeValue is fixed at TYPE_PRIMARY.
     */
    public static void fetchWithdrawWidgetsConfig(String sysUserId, Callback2<String> callback) {
        Application context = ActivityStack.getApplication();
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(context));
        params.put("appVersion", appVersion);
        params.put("channel", channel);
        params.put("sdkVersionCode", 551);
        params.put("sysUserId", sysUserId);
        params.put("typeValue", TYPE_PRIMARY);
        postRequest(fullBaseUrl, "getWithdrawWidgetsConfig", params, callback);
    }

    /**
     * The caller's current value is sent as an int, next to appId, sysUserId and appUserId.
     */
    public static void fetchWithdrawList(String appId, String sysUserId, int current, Callback2<String> callback) {
        Map<String, Object> params;
        params = new HashMap<>();
        params.put("appId", appId);
        params.put("sysUserId", sysUserId);
        params.put("current",  current);
        params.put("appUserId", getAppUserId());
        postRequest(fullBaseUrl, "getWithdrawList", params, callback);
    }

    /**
     * Default route for most requests: queued with isPost true until a traceId exists.
     */
    private static void postRequest(String baseUrl, String path, Map<String, Object> params, Callback2<String> callback) {
        enqueueOrPost(baseUrl, path, true, params, callback);
    }

    // Requests wait in the queue until doCommonUserInfo has returned a traceId
    private static void enqueueOrPost(String baseUrl, String path, boolean isPost, Map<String, Object> params, Callback2<String> callback) {
        if (TextUtils.isEmpty(HttpUtil.traceId)) {
            // The URL is fixed here as baseUrl + path. The task keeps it even if init later
            // changes the host.
            pendingRequests.add(new HttpUtil.HttpRequestTask(baseUrl + path, path, params, isPost, callback));
            // A queued call starts doCommonUserInfo only while AppStatementDialog.isShowing is
            // true. Otherwise the task waits until doCommonUserInfo is called elsewhere. The
            // in-flight guard in doCommonUserInfo keeps repeated enqueues from sending duplicates.
            if (AppStatementDialog.isShowing) {
                doCommonUserInfo(null);
            }
        } else {
            // Once a traceId exists, the call goes straight to postAsyncWithRetry with its own
            // base, path and isPost flag.
            HttpUtil.postAsyncWithRetry(baseUrl, path, isPost, params, callback);
        }
    }

    public static void postRelative(String subPath, String path, Map<String, Object> params, Callback2<String> callback) {
        // Uses the bare host plus subPath instead of fullBaseUrl, so apiPath is included only if
        // subPath carries it.
        postRequest(baseUrl + subPath, path, params, callback);
    }

    /**
     * Reports a login-history snapshot of the device, screen, network, location and root flag.
     * sysUserId stays "" when ConfigHolder2 has no user info. doCommonUserInfo calls this after a
     * traceId arrives, so that call is posted at once.
     */
    public static void doCommonLoginHis(Callback2<String> callback) {
        String sysUserId = "";
        if (ConfigHolder2.getInstance().getUserInfo() != null) {
            sysUserId = ConfigHolder2.getInstance().getUserInfo().getSysUserId();
        }
        Double latitude = LocationInfo.getInstance().getLatitude();
        Double longitude = LocationInfo.getInstance().getLongitude();
        String province = LocationInfo.getInstance().getProvince();
        String city = LocationInfo.getInstance().getCity();
        String district = LocationInfo.getInstance().getPosition();
        Context context = ActivityStack.getApplication();
        Map<String, Object> param = new HashMap<>();
        param.put("androidID", DeviceUtils.getAndroidId(context));
        param.put("appId", appId);
        param.put("appUserId", getAppUserId());
        // A fixed marker is sent here instead of a list of installed packages.
        param.put("installedList", "no_need");
        param.put("isRoot", DeviceUtils.isRooted() ? "1" : "0");
        param.put("sysUserId", sysUserId);
        param.put("traceId", HttpUtil.traceId);
        param.put("appPackageName", context.getPackageName());
        param.put("appReqType", "android");
        param.put("appVersion", String.valueOf(DeviceUtils.getVersionCode(context)));
        param.put("appVersionName", DeviceUtils.getVersionName(context));
        param.put("channel", channel);
        param.put("city", city);
        param.put("highScreen", String.valueOf(ScreenUtils.screenHeight));
        param.put("imei", DeviceUtils.getImei(context));
        param.put("internetType", NetworkUtils.INSTANCE.getNetworkType(context));
        param.put("latitude", latitude);
        param.put("longitude", longitude);
        // A single MAC read fills both mac and wifiMac.
        final String macAddress = DeviceUtils.getMacAddress(context);
        param.put("mac", macAddress);
        param.put("phoneBrand", Build.BRAND);
        param.put("phoneModel", Build.MODEL);
        param.put("position", district);
        param.put("province", province);
        param.put("sdkVersionCode", 551);
        param.put("sdkVersionName", "selftoolnodrawnoskip_5.5.1_7665");
        param.put("systemLang", DeviceUtils.getLanguage());
        param.put("systemVersion", DeviceUtils.getOsVersion());
        param.put("wideScreen", String.valueOf(ScreenUtils.screenWidth));
        param.put("wifiMac", macAddress);

        final String ip = MachineUtils.getIp(context);
        // ip and wifiName are added only when non-empty, so an unavailable value leaves the key
        // absent rather than blank.
        if (!TextUtils.isEmpty(ip)) {
            param.put("ip", ip);
        }
        final String wifiSsid = DeviceUtils.getWifiSsid(context);
        if (!TextUtils.isEmpty(wifiSsid)) {
            param.put("wifiName", wifiSsid);
        }
        postRequest(fullBaseUrl, "doCommonLoginHis", param, callback);
    }

    /**
     * Posts to baseUrl + path without apiPath, after adding the standard identity fields. Entries
     * of param are merged last and replace those fields on key clashes, and a null or empty param
     * adds nothing.
     */
    public static void postToPath(String path, Map<String, Object> param, Callback2<String> callback) {
        Application context = ActivityStack.getApplication();
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(context));
        params.put("appVersion", appVersion);
        params.put("channel", channel);
        params.put("sdkVersionCode", 551);
        if (param != null && !param.isEmpty()) {
            params.putAll(param);
        }
        postRequest(baseUrl, path, params, callback);
    }

    /**
     * value is sent as an int under the key value, next to sysUserId and the standard identity
     * fields.
     */
    public static void reportUserActiveValue(String sysUserId, int value, Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(ActivityStack.getApplication()));
        params.put("appVersion", appVersion);
        params.put("channel", channel);
        params.put("sdkVersionCode", 551);
        params.put("sysUserId", sysUserId);
        params.put("value", value);
        postRequest(fullBaseUrl, "reportUserActiveValue", params, callback);
    }

    /**
     * Sends the event name together with the device identifiers read at call time.
     */
    public static void callbackEvent(String eventName, Callback2<String> callback) {
        Application context = ActivityStack.getApplication();
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(context));
        params.put("appVersion", appVersion);
        params.put("channel", channel);
        params.put("imei", DeviceUtils.getImei(context));
        params.put("mac", DeviceUtils.getMacAddress(context));
        params.put("oaid", oaid);
        params.put("sdkVersionCode",  551);
        params.put("eventName", eventName);
        postRequest(fullBaseUrl, "callbackEvent", params, callback);
    }

    /**
     * activityId comes from the caller, as in the other draw requests.
     */
    public static void fetchDrawProgress(int activityId, Callback2<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", activityId);
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        postRequest(fullBaseUrl, "draw/getProgress", params, callback);
    }

    /**
     * Resolves a stable id once per process. It takes the value stored in preferences, else the
     * Android ID, else oaid, else the MAC address, else a random UUID. Because the result is
     * persisted, a later launch reuses it even if a preferred source such as oaid becomes
     * available afterwards.
     */
    public static String getAppUserId() {
        if (TextUtils.isEmpty(cachedUserId)) {
            SpHelper spHelper = SpHelper.getInstance("sp_name_sdk");
            cachedUserId = spHelper.getString("sp_key_app_user_id");
            if (TextUtils.isEmpty(cachedUserId)) {
                String androidId = DeviceUtils.getAndroidId(ActivityStack.getApplication());
                // An Android ID of "" is skipped. A null return also leaves cachedUserId empty, so
                // the next fallback runs.
                if (!"".equals(androidId)) {
                    cachedUserId = androidId;
                }
            }
            if (TextUtils.isEmpty(cachedUserId)) {
                cachedUserId = oaid;
            }
            if (TextUtils.isEmpty(cachedUserId)) {
                cachedUserId = DeviceUtils.getMacAddress(ActivityStack.getApplication());
            }
            if (TextUtils.isEmpty(cachedUserId)) {
                cachedUserId = UUID.randomUUID().toString();
            }
            // Runs on every resolution, including when the id was read from preferences, in which
            // case the same value is written back.
            spHelper.putString2("sp_key_app_user_id", cachedUserId);
        }
        return cachedUserId;
    }

    /**
     * Forwards the varargs unchanged to a new ResultCollector.
     */
    public static <T> ResultCollector newResultCollector(Listenable<T>... listenables) {
        return new ResultCollector<>(listenables);
    }

    /**
     * Blocking call that never queues. While no traceId exists it returns null without sending.
     * Otherwise it returns the result of HttpUtil.postSync for an empty parameter map.
     */
    public static HttpResult getCosSign() {
        if (TextUtils.isEmpty(HttpUtil.traceId)) {
            return null;
        }
        final HashMap<String, Object> hashMap = new HashMap<>();
        return HttpUtil.postSync(fullBaseUrl, "getCosSign", hashMap);
    }

    /**
     * Sends the same identity and device fields as fetchUserRiskStatus to a different path, with
     * no wrapper around the callback.
     */
    public static void checkAdAbnormalUser(Callback2<String> callback) {
        Application context = ActivityStack.getApplication();
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        String appVersion = String.valueOf(DeviceUtils.getVersionCode(context));
        params.put("appVersion", appVersion);
        params.put("channel", channel);
        params.put("imei", DeviceUtils.getImei(context));
        params.put("mac", DeviceUtils.getMacAddress(context));
        params.put("oaid", oaid);
        params.put("sdkVersionCode", 551);
        postRequest(fullBaseUrl, "checkAdAbnormalUser", params, callback);
    }

    public static void reportAdvertiserInfo(AdInfo2 adInfo, Callback2<String> callback){
        // appId and appUserId are put into the map returned by adInfo.toMap, replacing any entries
        // with those keys.
        Map<String, Object> params = adInfo.toMap();
        params.put("appId", appId);
        params.put("appUserId", getAppUserId());
        postRequest(fullBaseUrl, "reportAdvertiserInfo", params, callback);
    }
}
