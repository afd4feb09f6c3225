/*
 * Stores values in the "VALID_PERIOD_SP" preferences file, each key holding a JSON entry of write
 * time, validity in seconds and the value. put stamps the entry with SystemClock.elapsedRealtime,
 * and get compares that stamp with the same clock to decide whether the value is still returned.
 */
package com.galnonix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidPeriodCache {
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("VALID_PERIOD_SP", Context.MODE_PRIVATE);
    }

    private static <T> String buildEntry(long time, int validPeriodSeconds, T value) {
        JSONObject result = new JSONObject();
        try {
            result.put("time", time);
            result.put("valid_second", validPeriodSeconds);
            // JSONObject drops a key put with a null value, so storing null leaves no "value" and
            // get later returns null.
            result.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    public static <T> T get(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        String result = prefs.getString(key, null);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject savedJsonObj = new JSONObject(result);
                long time = savedJsonObj.optLong("time");
                long validSecond = savedJsonObj.optInt("valid_second");
                // A valid period of 0 never expires; time is in milliseconds
                if (validSecond == 0 || SystemClock.elapsedRealtime() < time + validSecond * 1000L) {
                    return (T) savedJsonObj.opt("value");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static <T> void put(Context context, String key, T value, int validPeriodSeconds) {
        SharedPreferences prefs = getPrefs(context);
        String entry = buildEntry(SystemClock.elapsedRealtime(), validPeriodSeconds, value);
        prefs.edit().putString(key, entry).apply();
    }

    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        String result = get(context, key);
        if (result == null) {
            result = defaultValue;
        }
        return result;
    }
}
