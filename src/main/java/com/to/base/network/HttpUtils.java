/*
 * Runs HTTP requests on a cached thread pool and delivers each result on the main thread through
 * the callback. post wraps the caller's info object with the CommonParams header, signs and
 * encrypts the JSON through ConfigKeys and ByteCipher, sends it as a form field, and decrypts
 * res_content from a successful reply. A failed first POST hands a RetryRequest to retry, which
 * reposts with growing delays until RetryRequest reports no delay is left. get sends a plain
 * request with no encoding and no retry.
 */
package com.to.base.network;

import android.os.Handler;
import android.os.Looper;

import com.app.base.common.ConfigKeys;
import com.app.base.common.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class HttpUtils {

    public static String TAG = "http_post";
    /**
     * Key handed to ConfigKeys.parseContent when decoding a successful response's content.
     */
    public static String secretKey = "YOUR_SECRET_KEY";

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * A cached pool starts a new thread whenever none is idle, so many requests at once means many
     * threads.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Runs callbacks and retry timers on the main thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Numbers each attempt for its log tag, e.g. 【old-7】, so the request and response lines of one
     * attempt can be matched.
     */
    private static AtomicInteger requestCounter = new AtomicInteger();

    /**
     * Logs on the worker thread, then posts the callback to the main thread; a null callback is
     * skipped there, so callers may pass null.
     */
    private static void notifySuccess(String logTag, final ResultCallback<String> callback, final String content) {
        Logger.debug(TAG, logTag, "response", "success", content);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(content);
                }
            }
        });
    }

    private static void notifyFailure(String logTag, final ResultCallback<String> callback, final String errorMsg) {
        Logger.debug(TAG, logTag, "response", "fail", errorMsg);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(errorMsg);
                }
            }
        });
    }

    /**
     * The signed text is encrypted as UTF-8 bytes, then read back as ISO-8859-1, which maps each
     * byte to one char, so arbitrary cipher bytes survive as a String for URL encoding.
     */
    private static String encryptParams(String json, String as) throws IOException {
        String sign = ConfigKeys.buildSignature(json, as);
        byte[] bytes = sign.getBytes(UTF8);
        bytes = ByteCipher.encrypt(bytes);
        return new String(bytes, "ISO-8859-1");
    }

    /**
     * Mirror of encryptParams in the opposite order: ISO-8859-1 restores the exact bytes before
     * decryption and the UTF-8 decode.
     */
    private static String decryptResponse(String content, String as) throws IOException {
        byte[] bytes = content.getBytes("ISO-8859-1");
        bytes = ByteCipher.decrypt(bytes);
        String sign = new String(bytes, UTF8);
        return ConfigKeys.parseContent(sign, as);
    }

    /**
     * Retries are on for callers, but the callback sees only the first attempt's outcome.
     */
    public static void post(final String url, final JSONObject jsonObject, final ResultCallback<String> callback) {
        postInternal(url, jsonObject, callback, true);
    }

    /**
     * Retry attempts pass needRetry false, so a retry never starts a second chain; the chain
     * continues through the callback set up in retry.
     */
    public static void postInternal(final String url, final JSONObject jsonObject, final ResultCallback<String> callback,
                                    final boolean needRetry) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String logTag = "【old-" + requestCounter.incrementAndGet() + "】";
                HttpURLConnection connection = null;
                try {
                    // The same value signs the body and goes out in the AS header.
                    String as = HostResolver.resolve(AppConfig.productId);
                    Logger.debug(TAG, logTag, "URL", url);
                    JSONObject head = CommonParams.buildCommonParams();
                    JSONObject request = new JSONObject();
                    request.put("phead", head);
                    request.put("info", jsonObject);
                    String jsonStr = request.toString();
                    Logger.debug(TAG, logTag, "request", jsonStr);
                    // URLEncoder output is plain ASCII, so the PrintWriter's default charset below
                    // does not change the body.
                    String data = "data=" + URLEncoder.encode(encryptParams(jsonStr, as), UTF8.name());
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    connection.setRequestProperty("AS", as);
                    connection.setRequestMethod("POST");
                    // A connect longer than 5 s or a read gap longer than 8 s throws, and the
                    // catch below handles it like any other failure.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(8000);
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    PrintWriter writer = new PrintWriter(connection.getOutputStream());
                    writer.write(data);
                    writer.flush();
                    writer.close();
                    // Only HTTP 200 reads the body; any other status is a failure. readLine drops
                    // line breaks, so a multi-line body is joined into one line.
                    if (connection.getResponseCode() == 200) {
                        InputStream inputStream = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                        StringBuffer buffer = new StringBuffer();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            buffer.append(line);
                        }
                        reader.close();
                        inputStream.close();
                        JSONObject resp = new JSONObject(buffer.toString());
                        // A reply without res_status makes respStatus null, and the next call
                        // throws into the catch branch, which reports failure and retries.
                        JSONObject respStatus = resp.optJSONObject("res_status");
                        int rpc = respStatus.optInt("rpc");
                        String rpm = respStatus.optString("rpm");
                        // The server's own status in rpc must also be 200; otherwise rpc and rpm
                        // form the failure message.
                        if (rpc == 200) {
                            String content = resp.optString("res_content");
                            content = decryptResponse(content, secretKey);
                            notifySuccess(logTag, callback, content);
                        } else {
                            // The failure reaches the caller first; results of later retries go
                            // only to retry's internal callback and the log.
                            notifyFailure(logTag, callback, "rpc code: " + rpc + " , " + rpm);
                            if (needRetry) {
                                retry(new RetryRequest(url, jsonObject));
                            }
                        }
                    } else {
                        notifyFailure(logTag, callback, "response err code: " + connection.getResponseCode());
                        if (needRetry) {
                            retry(new RetryRequest(url, jsonObject));
                        }
                    }
                } catch (Exception e) {
                    notifyFailure(logTag, callback, e.getMessage());
                    if (needRetry) {
                        retry(new RetryRequest(url, jsonObject));
                    }
                } finally {
                    // Runs on every path, so the connection is released even after an exception.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Trace: after the first failure retryCount is 0, so it waits 5 s, sets the count to 1 and
     * posts again. A failure there waits 10 s (count 2), then 30 s (count 3). A fourth failure
     * gets -1 and the chain stops, so one POST makes at most four attempts.
     */
    public static void retry(final RetryRequest request) {
        int delay = request.nextDelay();
        if (delay > 0) {
            Logger.debug("http_post", delay + "毫秒后重试", request);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.info("http_post", "第" + (request.retryCount + 1) + "次重试", request);
                    // The count is raised before the repost, so the next failure reads the
                    // following slot of the delay table.
                    request.incrementRetry();
                    retryWithCallback(request, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String value) {
                            Logger.info("http_post", "执行成功不再重试", request);
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            retry(request);
                        }
                    });
                }
            }, request.nextDelay());
        } else {
            Logger.debug("http_post", "重试次数超过限制，不再重试", request);
        }
    }

    public static void retryWithCallback(final RetryRequest request, final ResultCallback<String> callback) {
        postInternal(request.url, request.params, callback, false);
    }

    /**
     * The body is returned as received, with no header, encryption or retry; only the log tag and
     * the callback threading match post.
     */
    public static void get(final String url, final ResultCallback<String> callback) {
        Logger.debug(TAG, "URL", url);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String logTag = "【old-" + requestCounter.incrementAndGet() + "】";
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("Connection", "close");
                    connection.connect();
                    if (connection.getResponseCode() == 200) {
                        InputStream inputStream = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                        StringBuilder stringBuilder = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            stringBuilder.append(line);
                        }
                        reader.close();
                        inputStream.close();
                        notifySuccess(logTag, callback, stringBuilder.toString());
                    } else {
                        notifyFailure(logTag, callback, "response err code: " + connection.getResponseCode());
                    }
                } catch (Exception e) {
                    notifyFailure(logTag, callback, e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });

    }

}
