/*
 * Parses a JSON string into the two scene ids used for feed ads, and returns null for empty or
 * malformed input.
 */
package app.ads;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息流场景配置
 */
public class FeedsSceneConfig {
    public String baiduFeedsId;
    public String lockerSceneId;

    public static FeedsSceneConfig parse(String configJson) {
        if (TextUtils.isEmpty(configJson)) return null;
        try {
            JSONObject json = new JSONObject(configJson);
            FeedsSceneConfig config = new FeedsSceneConfig();
            // optString does not throw on a missing key, so absent ids do not fail the parse.
            config.baiduFeedsId = json.optString("baiduFeedsId");
            // The JSON key differs from the field name it fills.
            config.lockerSceneId = json.optString("lockerNativeAdSceneId");
            return config;
        } catch (JSONException ignore) {
        }
        return null;
    }
}
