/*
 * Sends signed JSON POST requests and returns parsed, decrypted results. postAsync and
 * postAsyncWithRetry wrap a call in an HttpRequestTask run on a shared pool, while postSync runs
 * doPost on the caller's thread. doPost wraps params with api, caller, requestId, time, traceId
 * and a sign, then decrypts the response data using the static key names. Async results reach the
 * callback on the main looper through mainHandler, which also schedules delayed retries that
 * resubmit the task to the pool.
 */
package com.to.base.network2;

import app.ads.ThreadFactoryBuilder;

import android.os.Handler;
import android.os.Looper;

import com.app.base.common.Logger;
import com.app.base.common.RandomUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class HttpUtil {

    public static boolean newUser;
    public static String logTag = "http_post2";
    private static ExecutorService executor;
    private static AtomicInteger requestCounter;
    private static Handler mainHandler;
    /**
     * Read by doPost at decryption time, so setAesKeys affects every request that has not yet
     * finished, including tasks already queued.
     */
    private static String aesKeyName = "AES_RESP_KEY", aesIvName = "AES_RESP_IV";// 默认密钥，可重置

    // 设置跟踪id，请求接口时自动带上此id
    public static String traceId = "";

    /**
     * 设置响应解密所用的密钥与IV
     */
    public static final void setAesKeys(String keyName, String ivName) {
        HttpUtil.aesKeyName = keyName;
        HttpUtil.aesIvName = ivName;
    }

    static {
        // Five core threads, up to 200 in total and a queue of 1024: under ThreadPoolExecutor
        // rules extra threads start only once the queue is full, and with the default rejection
        // policy execute throws when 200 threads are busy and 1024 tasks wait. Extra threads end
        // as soon as they are idle, since keep-alive is 0.
        executor = new ThreadPoolExecutor(5, 200,
            0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(1024), //
            new ThreadFactoryBuilder().setNameFormat("http-pool-%d").build());
        requestCounter = new AtomicInteger();
        // Bound to the main looper, so callbacks and retry scheduling run on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static final class HttpRequestTask implements Runnable {
        /**
         * Delays in milliseconds before the first, second and third retry; the array length caps
         * retries at three, so a task makes at most four attempts.
         */
        static final int[] retryDelays = {5000, 10000, 30000};
        static final int retryLimit = retryDelays.length;
        int retryIndex;
        private String url;
        private String api;
        private Map<String, Object> params;
        private Callback2<String> callback;
        private String requestTag;
        private boolean retryEnabled;

        public HttpRequestTask(String url, String api, Map<String, Object> params,
            boolean retryEnabled,
            Callback2<String> callback) {
            this.url = url;
            this.api = api;
            this.params = params;
            this.retryEnabled = retryEnabled;
            this.callback = callback;
            // The counter gives a tag such as 【7】 that prefixes every log line of this task; it
            // stays the same across retries because the same task object is resubmitted.
            this.requestTag = "【" + requestCounter.incrementAndGet() + "】";
        }

        @Override
        public void run() {
            // Network failures go to retryOrFail; a response that got through is split on
            // result.total, with 200 going to notifySuccess and any other value to notifyFailure
            // with result.data.
            HttpResult result = doPost(requestTag, url, api, params);
            if (result.isSuccess()) {// 网络成功
                int code = result.total;
                if (code == 200) {// 业务成功
                    notifySuccess(code, result.requestId);
                } else {
                    notifyFailure(code, result.data);
                }
            } else {// 网络失败
                retryOrFail(result.code, result.message);
            }
        }

        private void notifySuccess(final int code, final String data) {
            Logger.debug(logTag, requestTag, "response(decrypt)", "success", data);
            // Posting to mainHandler makes the callback run on the main thread although run
            // executes on a pool thread; the null check there allows calls with no callback.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {callback.onSuccess(code, data);}
                }
            });
        }

        private void notifyFailure(final int code, final String message) {
            Logger.debug(logTag, requestTag, "response", "fail", code, message);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {callback.onFailure(code, message);}
                }
            });
        }

        public Map<String, Object> getParams() {
            return params;
        }

        /**
         * Example with retry on: the first failure, at retryIndex 0, waits 5000 ms; the index
         * grows only when the delayed runnable fires, then the same task is resubmitted. After
         * failures at indexes 0, 1 and 2 (5 s, 10 s, 30 s) the fourth failure sees retryIndex 3
         * and is reported. With retry off the first failure is reported at once.
         */
        private void retryOrFail(int code, String message) {
            if (retryEnabled && retryIndex < retryLimit) {
                final int delay = retryDelays[retryIndex];
                Logger.debug(logTag, requestTag, code, message,
                    (delay / 1000) + "秒后进行第" + (retryIndex + 1) + "次重试");
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        retryIndex++;// 记录重试次数
                        Logger.debug(logTag, requestTag, "开始第" + retryIndex + "次重试");
                        executor.execute(HttpRequestTask.this);
                    }
                }, delay);
            } else {
                notifyFailure(code, message);
            }
        }
    }

    public static final void postAsyncWithRetry(String host, String api, boolean retryEnabled,
        Map<String, Object> params,
        Callback2<String> callback) {
        // host and api are joined with no separator added.
        final String url = host + api;
        HttpRequestTask task = new HttpRequestTask(url, api, params, retryEnabled, callback);
        submit(task);
    }

    public static final void postAsync(String host, String api, Map<String, Object> params,
        Callback2<String> callback) {
        final String url = host + api;
        // Differs from postAsyncWithRetry only in fixing retryEnabled to true.
        HttpRequestTask task = new HttpRequestTask(url, api, params, true, callback);
        submit(task);
    }

    /**
     * 开启一个任务，交给线程池执行
     */
    public static final void submit(HttpRequestTask task) {
        executor.execute(task);
    }

    /**
     * 同步请求接口
     */
    public static final HttpResult postSync(String host, String api, Map<String, Object> params) {
        // Blocks the caller for the whole exchange, up to 5 s to connect plus 8 s per read, with
        // no retry; on the main thread Android raises NetworkOnMainThreadException, which doPost
        // catches and returns as code -1.
        final String requestTag = "【" + requestCounter.incrementAndGet() + "】";
        final String url = host + api;
        return doPost(requestTag, url, api, params);
    }

    /**
     * 执行请求
     */
    private static final HttpResult doPost(String requestTag, String url, String api,
        Map<String, Object> params) {
        // The passed map itself is edited: null values become "" and linkFlag is set to "1", so
        // the caller's map, and the map reused by a retried task, keeps these changes.
        if (params == null) {
            params = new HashMap<String, Object>();
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() == null) {
                params.put(key, "");// 不允许有空值，null值当空字符串处理
            }
        }
        params.put("linkFlag", "1");
        HttpURLConnection conn = null;
        HttpResult result;
        try {
            Logger.debug(logTag, requestTag, "URL", url);
            JSONObject root = new JSONObject();
            root.put("api", api);
            root.put("caller", PlatformApi.appId);
            root.put("requestId", RandomUtils.randomString(8).toUpperCase());
            root.put("time", String.valueOf(System.currentTimeMillis()));
            root.put("traceId", traceId);
            // The sign covers the five root fields already set plus every param, so it must be
            // computed after those fields and before sign and param are added to root.
            root.put("sign", signRequest(root, params));
            JSONObject p = new JSONObject();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                p.put(entry.getKey(), entry.getValue());
            }
            root.put("param", p);
            String json = root.toString();
            Logger.debug(logTag, requestTag, "request", json);
            // 请求过程
            URL uri = new URL(url);
            conn = (HttpURLConnection) uri.openConnection();
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(5 * 1000);// 5秒
            conn.setReadTimeout(8 * 1000);// 8秒
            conn.setDoInput(true);// 是否输入流
            conn.setDoOutput(true);// 是否写入到流
            conn.setUseCaches(false);
            // 写入数据
            PrintWriter writer = new PrintWriter(conn.getOutputStream());
            writer.write(json);
            writer.flush();
            writer.close();
            int code = conn.getResponseCode();
            // HTTP 200 with body status 200 decrypts data; any other status leaves data null but
            // keeps msg, e.g. body {"status":500,"msg":"x"} gives HttpResult(200, null, 500, "x",
            // null). A non-200 HTTP code carries the server's reason with status -1.
            if (code == 200) {// 网络请求成功
                InputStream in = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                StringBuffer buffer = new StringBuffer();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                reader.close();
                in.close();
                json = buffer.toString();
                JSONObject jo = new JSONObject(json);
                int status = jo.optInt("status");
                String message = jo.optString("msg");
                String data = null;
                // 仅在业务成功时解密data
                if (status == 200) {
                    data = jo.optString("data");
                    data = ResponseDecoder.decrypt(data, aesKeyName, aesIvName);
                }
                result = new HttpResult(code, null, status, message, data);
            } else {// 网络请求失败
                result = new HttpResult(code, conn.getResponseMessage(), -1, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new HttpResult(-1, e.getMessage(), -1, null, null);
        } finally {
            // Disconnecting in finally releases the connection on success, HTTP error and
            // exception alike.
            if (conn != null) {conn.disconnect();}
        }
        return result;
    }

    /**
     * 计算签名
     */
    private static String signRequest(JSONObject root, Map<String, Object> params) {
        // Root values are copied first and params second, so a param sharing a root key such as
        // "api" replaces it only in the signed map, not in the root that is sent.
        Map<String, Object> all = new HashMap<String, Object>();
        for (Iterator<String> it = root.keys(); it.hasNext(); ) {
            String key = it.next();
            all.put(key, root.opt(key));
        }
        if (params != null && !params.isEmpty()) {
            all.putAll(params);
        }
        return SignUtil.sign(all, PlatformApi.configSuffix);
    }
}
