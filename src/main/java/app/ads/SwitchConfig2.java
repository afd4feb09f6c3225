/*
 * Parses a JSON config string into a status that selects one of two types; isSecondType reports
 * whether status equals TYPE_SECOND.
 */
package app.ads;

import android.text.TextUtils;

import com.app.base.common.ConfigKeys;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitchConfig2 {

    public static final int TYPE_FIRST = 1;

    public static final int TYPE_SECOND = 2;

    public int status;

    public boolean isSecondType() {
        return TYPE_SECOND == status;
    }

    public static SwitchConfig2 parse(String json) {
        // Null or empty input and text that is not a JSON object give null. A missing key yields
        // TYPE_FIRST, so "{}" parses to status 1.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            SwitchConfig2 result = new SwitchConfig2();
            result.status = jsonObject.optInt(ConfigKeys.getKey(""), TYPE_FIRST);
            return result;
        } catch (JSONException e) {
            return null;
        }
    }
}
