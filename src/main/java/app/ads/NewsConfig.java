package app.ads;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * News feed config: "sw" switches the news feed on (exactly 1). Empty or bad JSON gives null.
 */
public class NewsConfig {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public static NewsConfig parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            NewsConfig config = new NewsConfig();
            config.enabled = obj.optInt("sw") == 1;
            return config;
        } catch (JSONException e) {
            return null;
        }
    }
}
