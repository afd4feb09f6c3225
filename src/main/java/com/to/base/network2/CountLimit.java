/*
 * Reads three request-limit counters from a JSON object into a small holder through parse.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CountLimit {

    private int limitCount;
    private int restLimit;
    private int currentTotal;

    public int getCurrentTotal() {
        return currentTotal;
    }

    public int getRestLimit() {
        return restLimit;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setCurrentTotal(int currentTotal) {
        this.currentTotal = currentTotal;
    }

    public void setRestLimit(int restLimit) {
        this.restLimit = restLimit;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    /**
     * The JSON keys differ from the field names: curTotalCount fills currentTotal and
     * restLimitCount fills restLimit, while limitCount matches. Any missing key reads as 0, and
     * null, empty or non-object text returns null.
     */
    public static CountLimit parse(String data) {
        if (TextUtils.isEmpty(data)) return null;
        try {
            CountLimit limit = new CountLimit();
            JSONObject json = new JSONObject(data);
            limit.setCurrentTotal(json.optInt("curTotalCount"));
            limit.setLimitCount(json.optInt("limitCount"));
            limit.setRestLimit(json.optInt("restLimitCount"));
            return limit;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

}
