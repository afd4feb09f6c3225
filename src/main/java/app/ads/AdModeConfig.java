/*
 * Parses a JSON string into an on/off flag and a numeric mode, with helpers that test the mode
 * against its two constants.
 */
package app.ads;

import android.text.TextUtils;

import com.app.base.common.ConfigKeys;

import org.json.JSONException;
import org.json.JSONObject;

public class AdModeConfig {

    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;

    public boolean enabled;

    public int mode;

    public boolean isFirstMode() {
        return MODE_FIRST == mode;
    }

    public boolean isSecondMode() {
        return MODE_SECOND == mode;
    }

    /**
     * Returns null for an empty string or malformed JSON, so callers must null-check.
     */
    public static AdModeConfig fromJson(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(result);
            AdModeConfig config = new AdModeConfig();
            // Only the integer 1 enables; a missing key reads as 0, which means disabled.
            config.enabled = object.optInt(ConfigKeys.getKey("")) == 1;
            // A missing mode defaults to 1, the first mode.
            config.mode = object.optInt(ConfigKeys.getKey(""), 1);
            return config;
        } catch (JSONException e) {
            return null;
        }
    }
}
