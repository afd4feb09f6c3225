/*
 * Stores values in the ToDaySPUtils file as JSON holding the write time in milliseconds plus the
 * value. On read, the value is returned only while DateUtils.isSameDay matches that time with the
 * current time, and null otherwise. The typed getters turn null into the caller's default.
 */
package com.app.base.common;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 存储有效期为当天时间的数据
 */
public class TimedPrefs {
    public static final String SP_NAME = "ToDaySPUtils";

    public static <T> void saveTimed(String key, T value) {
        SpHelper.getInstance(SP_NAME).putString2(key, toTimedJson(System.currentTimeMillis(), value));
    }

    public static <T> boolean commitTimed(String key, T value) {
        return SpHelper.getInstance(SP_NAME).commitString(key, toTimedJson(System.currentTimeMillis(), value));
    }

    /**
     * If a put throws, for example for a NaN Double, the JSON keeps only what was added before it,
     * so a later read finds no value and yields null.
     */
    private static <T> String toTimedJson(long time, T value) {
        JSONObject json = new JSONObject();
        try {
            json.put("time", time);
            json.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * The cast is unchecked: the value comes back as JSON parsing yields it, so a stored 5L
     * returns as Integer, and a caller expecting Long gets a ClassCastException where the result
     * is assigned. A missing time reads as 0 and fails the same-day test.
     */
    public static <T> T getTimed(String key) {
        String json = SpHelper.getInstance(SP_NAME).getString(key);
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                long time = jsonObject.optLong("time");
                Object value = jsonObject.opt("value");
                if (DateUtils.isSameDay(time, System.currentTimeMillis())) {
                    return (T) value;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getStringTimed(String key, String defaultValue) {
        String value = TimedPrefs.getTimed(key);
        return value != null ? value : defaultValue;
    }

    public static boolean getBooleanTimed(String key, boolean defaultValue) {
        Boolean value = TimedPrefs.getTimed(key);
        return value != null ? value : defaultValue;
    }

    public static int getIntTimed(String key, int defaultValue) {
        Integer value = TimedPrefs.getTimed(key);
        return value != null ? value : defaultValue;
    }
}
