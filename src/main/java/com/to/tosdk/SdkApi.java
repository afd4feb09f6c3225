/*
 * A thin static facade over PlatformApi. It forwards config and feedback requests and relays their
 * results to optional callbacks. It also reports the privacy flag held by AppStatementDialog and
 * turns a server time response into a number or a failure; initialize has an empty body.
 */
package com.to.tosdk;

import app.ads.AppStatementDialog;

import com.to.base.network2.Callback2;
import com.to.base.network2.PlatformApi;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkApi {


    public static int getSdkVersionCode() {
        // The version code is a fixed constant, not read from build data.
        return 551;
    }

    /**
     * 初始化
     */
    public static void initialize() {
    }


    public interface ConfigCallback {
        /**
         * App 配置状态回调
         *
         * @param code 状态码
         * @param body 响应内容
         */
        void onSuccess(int code, String body);

        void onFailure(int code, String msg);
    }

    public static void fetchConfig(String appId, String userId, ConfigCallback callback) {
        PlatformApi.doUserAccountInfoBind(appId, userId, new Callback2<String>() {
            @Override
            public void onSuccess(int code, String body) {
                // Either callback may be null, in which case the results are dropped without
                // error.
                if (callback != null) {
                    callback.onSuccess(code, body);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    public static void postLog(String actionFrom, String mediaFrom, String taskId, String actionValue,
                               Callback2<String> callback) {
        // The empty string is always sent as PlatformApi's first argument, and the callback is
        // handed over unchanged.
        PlatformApi.doFeedbackInfo("", actionFrom, mediaFrom, taskId, actionValue, callback);
    }

    public static boolean isPrivacyGranted() {
        return AppStatementDialog.agreed;
    }


    public interface ServerTimeCallback {
        void onServerTime(long timeMills);

        void onFailure(int code, String msg);
    }

    /**
     * 获取服务器时间
     */
    public static void fetchServerTime(ServerTimeCallback callback) {
        PlatformApi.fetchServerTime(new Callback2<String>() {
            @Override
            public void onSuccess(int code, String response) {
                // This stays 0 when the body is not valid JSON or lacks "serverTime", because
                // optLong returns 0 for a missing key.
                long timeResponse = 0;
                try {
                    JSONObject result = new JSONObject(response);
                    timeResponse = result.optLong("serverTime");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    // Example: {"serverTime":123} yields onServerTime(123), while 0, a negative
                    // value or a parse failure becomes onFailure(-999, "no serverTime").
                    if (timeResponse > 0) {

                        // The long value is passed to the callback as is.
                        callback.onServerTime(timeResponse);
                    } else {
                        callback.onFailure(-999, "no serverTime");
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {

                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }


        });

    }

}
