/*
 * Holds activity-day figures read from one JSON object, filled only by the static parse because
 * the fields have getters but no setters. Callers get null rather than a partly filled object when
 * the text is empty or is not valid JSON.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveDayInfo {
    private String lastUpdateDate;
    private String sysUserId;
    private int value;
    private int activeDayCount;
    private String planId;
    private int id;
    private String appUserId;
    private String appId;
    private String lastActiveDate;

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getSysUserId() {
        return sysUserId;
    }

    public int getValue() {
        return value;
    }

    public int getActiveDayCount() {
        return activeDayCount;
    }

    public String getPlanId() {
        return planId;
    }

    public int getId() {
        return id;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public String getAppId() {
        return appId;
    }

    public String getLastActiveDate() {
        return lastActiveDate;
    }

    /**
     * 解析接口返回的激活天数信息
     */
    public static ActiveDayInfo parse(String jsonString) {
        // Null or empty input returns null before any JSON work is done.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            ActiveDayInfo bean = new ActiveDayInfo();
            // optInt and optString turn a missing key into 0 or an empty string, so an absent
            // field never throws; only text that is not a JSON object reaches the catch and yields
            // null.
            bean.activeDayCount = json.optInt("activeDayCount");
            bean.appId = json.optString("appId");
            bean.appUserId = json.optString("appUserId");
            bean.id = json.optInt("id");
            bean.lastActiveDate = json.optString("lastActiveDate");
            bean.lastUpdateDate = json.optString("lastUpdateDate");
            bean.planId = json.optString("planId");
            bean.sysUserId = json.optString("sysUserId");
            bean.value = json.optInt("value");
            return bean;
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return null;
    }
}
