/*
 * Parses a server status payload into public fields, reading every JSON key name from
 * ConfigKeys.getKey instead of writing it inline, with count and score read from nested objects.
 */
package com.to.base.network2;

import android.text.TextUtils;

import com.app.base.common.ConfigKeys;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务端下发的状态配置
 */
public class StatusConfig {

    public boolean enabled;
    public int limit;
    public int status;
    public int count;
    public int score;

    public static StatusConfig fromJson(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(body);
            StatusConfig config = new StatusConfig();
            // enabled is true only when the value is exactly 1. A missing key reads as 0 and gives
            // false.
            config.enabled = jsonObject.optInt(ConfigKeys.getKey("")) == 1;
            config.limit = jsonObject.optInt(ConfigKeys.getKey(""));
            config.status = jsonObject.optInt(ConfigKeys.getKey(""));
            // count and score each sit inside their own nested object. When that object is absent,
            // the field stays 0.
            JSONObject countObj = jsonObject.optJSONObject(ConfigKeys.getKey(""));
            if (countObj != null) {
                config.count = countObj.optInt(ConfigKeys.getKey(""));
            }
            JSONObject scoreObj = jsonObject.optJSONObject(ConfigKeys.getKey(""));
            if (scoreObj != null) {
                config.score = scoreObj.optInt(ConfigKeys.getKey(""));
            }
            return config;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
