/*
 * Keeps one shared display-limit setting parsed from JSON: parseConfig swaps in a new static
 * instance, and the static getters read it, answering false or 0 until a parse has succeeded.
 */
package app.ads;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示限制配置。
 * 包含弹窗开关、限制间隔与限制次数。
 */
public class AdLimitConfig {

    private static AdLimitConfig instance;

    /** 弹窗开关 */
    private boolean dialogEnabled;
    /** 限制间隔（分钟） */
    private int limitIntervalMins;
    /** 限制次数 */
    private int limitCount;

    /**
     * 解析限制配置的 JSON 字符串。
     *
     * @param jsonStr JSON 格式的配置字符串
     */
    public static void parseConfig(String jsonStr) {
        // Null or empty input returns early and keeps whatever config was parsed before.
        if (TextUtils.isEmpty(jsonStr)) return;
        try {
            JSONObject json = new JSONObject(jsonStr);
            // The new object is filled completely before it is assigned to instance, so a
            // JSONException from the constructor leaves the previous config in place.
            AdLimitConfig config = new AdLimitConfig();
            // optInt yields 0 for a missing or non-numeric key, so only an explicit 1 turns the
            // dialog on, and a missing interval or count reads as 0.
            config.dialogEnabled = json.optInt("dialogSw") == 1;
            config.limitIntervalMins = json.optInt("limitIntervalMins");
            config.limitCount = json.optInt("limitCount");
            instance = config;
        } catch (JSONException ignored) {
        }
    }

    public static boolean isDialogEnabled() {
        return instance != null && instance.dialogEnabled;
    }

    public static int getLimitIntervalMins() {
        return instance != null ? instance.limitIntervalMins : 0;
    }

    public static int getLimitCount() {
        return instance != null ? instance.limitCount : 0;
    }
}
