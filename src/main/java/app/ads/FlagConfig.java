package app.ads;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * External-ad flags: "sw" switches the feature on, "force" forces it. Flags are true only for
 * exactly 1. Empty or bad JSON gives null (callers then treat the feature as enabled, not forced).
 */
public class FlagConfig {
    public boolean enabled;
    public boolean forced;

    public static FlagConfig parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            FlagConfig config = new FlagConfig();
            config.enabled = obj.optInt("sw") == 1;
            config.forced = obj.optInt("force") == 1;
            return config;
        } catch (JSONException e) {
            return null;
        }
    }
}
