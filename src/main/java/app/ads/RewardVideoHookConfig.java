package app.ads;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reward-video hook config: "sw" switches it on (exactly 1). Empty or bad JSON gives null.
 */
public class RewardVideoHookConfig {
    public boolean enabled;

    public static RewardVideoHookConfig parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            RewardVideoHookConfig config = new RewardVideoHookConfig();
            config.enabled = obj.optInt("sw") == 1;
            return config;
        } catch (JSONException e) {
            return null;
        }
    }
}
