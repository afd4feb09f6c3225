package com.galnonix;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 聚合配置中心：向服务端拉取广告配置并分发给监听者，上报广告事件。
 * The server addresses are hidden in the app and stay blank here, so a request fails and the
 * listeners get onError; the cached config (AdSourceInitializer) is then what the loaders use.
 */
public class ConfigListenerHub {
    // 配置与事件上报地址（隐藏，留空）：serverType 1 测试服，2 正式服
    private static final String TEST_CONFIG_URL = "";
    private static final String CONFIG_URL = "";
    private static final String TEST_EVENT_URL = "";
    private static final String EVENT_URL = "";

    private static final List<ResultCallback<String>> listeners = new CopyOnWriteArrayList<>();
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static String appId;
    private static String appUserId;
    private static int serverType;
    private static String channel;
    // The last config fetched, handed to listeners that register after it arrived.
    private static volatile String lastResult;

    public static void addListener(ResultCallback<String> listener) {
        listeners.add(listener);
        String result = lastResult;
        if (result != null) {
            listener.onResult(200, result);
        }
    }

    public static void init(String appId, String appUserId, int serverType, String channel) {
        ConfigListenerHub.appId = appId;
        ConfigListenerHub.appUserId = appUserId;
        ConfigListenerHub.serverType = serverType;
        ConfigListenerHub.channel = channel;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = post(serverType == 1 ? TEST_CONFIG_URL : CONFIG_URL, baseParams().toString());
                    lastResult = result;
                    for (ResultCallback<String> listener : listeners) {
                        listener.onResult(200, result);
                    }
                } catch (Exception e) {
                    Logger.error("GalnoNix", "fetch config failed", e);
                    for (ResultCallback<String> listener : listeners) {
                        listener.onError(-1, String.valueOf(e.getMessage()));
                    }
                }
            }
        });
    }

    public static void reportEvents(JSONArray events, ResultCallback<String> callback) {
        try {
            JSONObject body = baseParams();
            body.put("events", events);
            String result = post(serverType == 1 ? TEST_EVENT_URL : EVENT_URL, body.toString());
            if (callback != null) {
                callback.onResult(200, result);
            }
        } catch (Exception e) {
            Logger.error("GalnoNix", "report events failed", e);
            if (callback != null) {
                callback.onError(-1, String.valueOf(e.getMessage()));
            }
        }
    }

    private static JSONObject baseParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("appId", appId);
        params.put("appUserId", appUserId);
        params.put("channel", channel);
        return params;
    }

    private static String post(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("utf-8"));
            out.close();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("http " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] bytes = new byte[4096];
            int len;
            while ((len = in.read(bytes)) != -1) {
                buffer.write(bytes, 0, len);
            }
            in.close();
            return buffer.toString("utf-8");
        } finally {
            connection.disconnect();
        }
    }
}
