package com.lib.sensors;

import android.app.Application;
import android.content.Context;

import com.cyroza.modules.lib_ctxmgr.ApplicationContextManager;
import com.cyroza.modules.lib_eventtrack.AVLEventInfo;
import com.cyroza.modules.lib_utils.DeviceInfo;
import com.cyroza.modules.lib_utils.NetworkUtils;
import com.to.tosdk.SdkConfig2;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.UploadManager;

/**
 * The app's analytics tracker: each event, with its properties and the common properties set at
 * init, goes into the app's own event queue (UploadManager, a Room database), off the main thread.
 */
public final class SensorsTracker {
    private static final SensorsTracker INSTANCE = new SensorsTracker();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, String> commonProperties = new HashMap<>();
    private volatile UploadManager uploadManager;
    private volatile boolean debugMode;

    private SensorsTracker() {
    }

    public static SensorsTracker getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String appKey, int sdkVersionCode, boolean debugMode) {
        ApplicationContextManager.getInstance().init(application);
        this.debugMode = debugMode;
        synchronized (commonProperties) {
            commonProperties.put("app_key", appKey == null ? "" : appKey);
            commonProperties.put("sdk_version", String.valueOf(sdkVersionCode));
        }
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /** Adds the device id (IMEI where the device gives one) to every later event. */
    public void setUserIMEIParam() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String imei;
                try {
                    imei = DeviceInfo.INSTANCE.getDeviceId();
                } catch (Throwable t) {
                    imei = null;
                }
                synchronized (commonProperties) {
                    commonProperties.put("imei", imei == null ? "" : imei);
                }
            }
        });
    }

    public void trackAppInstall() {
        track("app_install", new HashMap<String, String>());
    }

    public void trackEvent(String eventName, JSONObject properties) {
        Map<String, String> attributes = new HashMap<>();
        if (properties != null) {
            Iterator<String> keys = properties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                attributes.put(key, properties.optString(key));
            }
        }
        track(eventName, attributes);
    }

    public void trackAdEvent(SdkConfig2 event) {
        track("ad_event", adAttributes(event));
    }

    public void trackAdvertiserEvent(SaAdvertiserDotBuilder.SaAdvertiserDot dot, SdkConfig2 adInfo) {
        Map<String, String> attributes = adAttributes(adInfo);
        if (dot != null) {
            put(attributes, "advertiser_name", dot.advertiserName);
            put(attributes, "advertiser_app_name", dot.advertiserAppName);
            put(attributes, "advertiser_app_package", dot.advertiserAppPackage);
            put(attributes, "advertiser_ad_title", dot.advertiserAdTitle);
            put(attributes, "advertiser_ad_describe", dot.advertiserAdDescribe);
        }
        track("advertiser_event", attributes);
    }

    private static Map<String, String> adAttributes(SdkConfig2 c) {
        Map<String, String> a = new HashMap<>();
        if (c == null) {
            return a;
        }
        put(a, "channel", c.getChannel());
        put(a, "custom_key", c.getCustomKey());
        put(a, "extra", c.getExtra());
        put(a, "version", c.getVersion());
        put(a, "app_name", c.getAppName());
        put(a, "mode", c.getMode());
        put(a, "region", c.getRegion());
        put(a, "privacy_url", c.getPrivacyUrl());
        put(a, "tag", c.getTag());
        put(a, "title", c.getTitle());
        put(a, "source", c.getSource());
        put(a, "app_id_value", c.getAppIdValue());
        put(a, "user_id", c.getUserId());
        return a;
    }

    private static void put(Map<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    private void track(final String eventName, final Map<String, String> attributes) {
        synchronized (commonProperties) {
            for (Map.Entry<String, String> e : commonProperties.entrySet()) {
                if (!attributes.containsKey(e.getKey())) {
                    attributes.put(e.getKey(), e.getValue());
                }
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Context context = ApplicationContextManager.getInstance().getContext();
                int networkType = 0;
                try {
                    networkType = NetworkUtils.INSTANCE.getNetworkType(context);
                } catch (Throwable ignored) {
                }
                AVLEventInfo info = AVLEventInfo.builder()
                        .setEventId(eventName)
                        .setTimestamp(System.currentTimeMillis() / 1000)
                        .setNetworkType(networkType)
                        .setAttributes(attributes)
                        .build();
                if (uploadManager == null) {
                    uploadManager = new UploadManager();
                }
                uploadManager.uploadEvent(info);
            }
        });
    }
}
