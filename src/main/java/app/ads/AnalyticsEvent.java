/*
 * Builds one named analytics event with string parameters through chained setters and sends it to
 * the Umeng MobclickAgent SDK when report() runs. Instances come only from create(), and each
 * setter returns the same object, so calls chain and end with report().
 */
package app.ads;

import android.os.Build;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import com.app.base.common.Logger;

import java.util.HashMap;
import java.util.Map;

//记录统计数据
public class AnalyticsEvent {
    private String eventId;

    /**
     * A key set twice keeps its last value, and setModel and addDeviceInfo both write KEY_MODEL,
     * so whichever runs later wins.
     */
    private Map<String, String> params = new HashMap<>();


    private AnalyticsEvent(String eventId) {
        this.eventId = eventId;
    }

    public static final String KEY_FROM = "from";
    public static final String KEY_DURATION = "duration";
    public static final String KEY_SYSTEM_VERSION = "systemVersion";
    public static final String KEY_MODEL = "model";

    public static final String KEY_WALLPAPER_SERVICE_ALIVE = "isWallPaperServiceAlive";
    public static final String KEY_LOCAL_SERVICE_ALIVE = "isLocalServiceAlive";


    public static final String KEY_SPEND = "spend";

    public static final String TAG = "UMAgent";


    public static AnalyticsEvent create(String eventId) {
        return new AnalyticsEvent(eventId);
    }

    /**
     * Drops the pair when either the key or the value is null or empty, while setFrom and setModel
     * store whatever they are given.
     */
    public AnalyticsEvent addParam(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
        return this;
    }

    public AnalyticsEvent setModel(String model) {
        params.put(KEY_MODEL, model);
        return this;
    }

    public void report() {
        // Before the SDK is initialized the event is only logged as a warning and not sent.
        if (!UMengAgent.initialized) {
            Logger.warn("ToSdk", TAG, "初始化未初始化或失败");
            return;
        }
        // An empty map sends the bare event id; the map is not cleared afterwards, so a second
        // report() sends the same parameters again.
        if (params.size() > 0) {
            MobclickAgent.onEvent(ActivityStack.getApplication(), eventId, params);
        } else {
            MobclickAgent.onEvent(ActivityStack.getApplication(), eventId);
        }
        Logger.info(TAG, "上传统计：", eventId, params);
    }

    public AnalyticsEvent setFrom(String from) {
        params.put(KEY_FROM, from);
        return this;
    }

    public AnalyticsEvent setDuration(int duration) {
        // Stored as decimal text, so 1500 becomes "1500".
        params.put(KEY_DURATION, String.valueOf(duration));
        return this;
    }

    public AnalyticsEvent addDeviceInfo() {
        params.put(KEY_MODEL, Build.MODEL);
        params.put(KEY_SYSTEM_VERSION, Build.VERSION.RELEASE);
        return this;
    }

}
