/*
 * Models one day of a sign-in activity built from a JSON object, including a nested prize config
 * parsed by LotteryPrizeConfigBean.fromJson. Fields come from parse and can be changed through
 * setters, but prizeConfigId and drawPrizeConfig are stored separately, so changing one does not
 * update the other.
 */
package com.to.base.network2;

import org.json.JSONObject;

/**
 * 签到项
 */
public class SignInDay {
    /**
     * 活动id
     */
    private int activityId;
    /**
     * 第几天
     */
    private int day;
    /**
     * 是否签到了
     */
    private boolean checked;
    private int id;
    /**
     * 签到的name
     */
    private String name;

    private int prizeConfigId;
    private LotteryPrizeConfigBean drawPrizeConfig;

    public int getPrizeConfigId() {
        return prizeConfigId;
    }

    public int getActivityId() {
        return activityId;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDay() {
        return day;
    }

    public String getName() {
        return name;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDrawPrizeConfig(LotteryPrizeConfigBean drawPrizeConfig) {
        this.drawPrizeConfig = drawPrizeConfig;
    }

    public static SignInDay parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        SignInDay bean = new SignInDay();
        bean.activityId = json.optInt("activityId");
        bean.day = json.optInt("day");
        bean.id = json.optInt("id");
        // The JSON key is isChecked while the field is checked; optBoolean gives false for a
        // missing key, so an absent flag reads as unchecked.
        bean.checked = json.optBoolean("isChecked");
        bean.name = json.optString("name");
        bean.prizeConfigId = json.optInt("prizeConfigId");
        // optJSONObject gives null when drawPrizeConfig is missing or not an object, and that null
        // is passed to fromJson as is.
        bean.drawPrizeConfig = LotteryPrizeConfigBean.fromJson(json.optJSONObject("drawPrizeConfig"));
        return bean;
    }

    public LotteryPrizeConfigBean getDrawPrizeConfig() {
        return drawPrizeConfig;
    }

    public void setPrizeConfigId(int prizeConfigId) {
        this.prizeConfigId = prizeConfigId;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
