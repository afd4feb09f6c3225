// Stand-in for the ByteDance AppLog (Rangers) SDK: no network; it keeps the config and every event
// it is given in memory, where getEvents() reads them back.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class AppLog {
    private static InitConfig config;
    private static final List<JSONObject> events = new ArrayList<>();
    private static String resumedPage;

    private AppLog() {
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        log("init appId=" + initConfig.getAppId() + " channel=" + initConfig.getChannel());
    }

    public static InitConfig getInitConfig() {
        return config;
    }

    public static void onResume(Activity activity) {
        resumedPage = activity.getClass().getName();
    }

    public static void onPause(Activity activity) {
        if (activity.getClass().getName().equals(resumedPage)) {
            resumedPage = null;
        }
    }

    public static String getResumedPage() {
        return resumedPage;
    }

    static void onEvent(String event, JSONObject params) {
        JSONObject item = new JSONObject();
        try {
            item.put("event", event);
            item.put("params", params);
            item.put("time", System.currentTimeMillis());
        } catch (Exception ignored) {
        }
        synchronized (events) {
            events.add(item);
        }
        log("event " + item);
    }

    public static List<JSONObject> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    private static void log(String msg) {
        if (config != null && config.getLogger() != null) {
            config.getLogger().log(msg, null);
        }
    }
}
