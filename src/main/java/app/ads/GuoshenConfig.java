package app.ads;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Guoshen ad config: "sw" switches it on (exactly 1). Empty or bad JSON gives null, which callers
 * read as off.
 */
public class GuoshenConfig {
    public boolean enabled;

    public static GuoshenConfig parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            GuoshenConfig config = new GuoshenConfig();
            config.enabled = obj.optInt("sw") == 1;
            return config;
        } catch (JSONException e) {
            return null;
        }
    }
}
