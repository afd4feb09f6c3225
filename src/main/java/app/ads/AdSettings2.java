/*
 * Turns a JSON settings string into an AdSettings2, returning null when the string is null or
 * empty or fails to parse. Each field is read with optInt under a key from ConfigKeys.key, so a
 * missing key yields false or 0.
 */
package app.ads;

import android.text.TextUtils;

import com.app.base.common.ConfigKeys;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSettings2 {
    public boolean enabled;
    public boolean muted;
    public int cacheSeconds;

    public static AdSettings2 parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            AdSettings2 settings = new AdSettings2();
            settings.enabled = jsonObject.optInt(ConfigKeys.key("")) == 1;
            settings.muted = jsonObject.optInt(ConfigKeys.key("")) == 1;
            settings.cacheSeconds = jsonObject.optInt(ConfigKeys.key(""));
            return settings;
        } catch (JSONException e) {
            return null;
        }
    }

}
