/*
 * Describes one lottery prize. fromJson reads it from an already parsed JSONObject, and as a
 * Parcelable it can be carried between components. value is a string so it can hold either a
 * number or text. The Parcel constructor reads the seven fields in the same order that
 * writeToParcel writes them.
 */
package com.to.base.network2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Description：
 * 奖品配置
 * "id": 抽奖id,
 * "activityId":抽奖活动id,
 * "type": 奖品类型,1：实体 2：虚拟物品 (对应积分等级,微服积分,金币),
 * "value": 金币数量/提示文案,
 * "picUrl": 奖品图地址,
 * "targetType":奖品下发目标  1:金币 2:现金(企微同款零钱),
 * "name": 名称,
 */
public class LotteryPrizeConfigBean implements Parcelable {
    private int activityId;
    private int id;
    private int type;
    /**
     * A string so it can carry either an amount or text. The int setter below converts numbers, so
     * 500 is stored as "500".
     */
    private String value;
    private int targetType;
    private String name;
    private String picUrl;

    public LotteryPrizeConfigBean() {
    }

    /**
     * The read order (activityId, id, name, picUrl, targetType, type, value) differs from the
     * field declaration order and must stay in step with writeToParcel.
     */
    protected LotteryPrizeConfigBean(Parcel in) {
        activityId = in.readInt();
        id = in.readInt();
        name = in.readString();
        picUrl = in.readString();
        targetType = in.readInt();
        type = in.readInt();
        value = in.readString();
    }

    public static final Creator<LotteryPrizeConfigBean> CREATOR = new Creator<LotteryPrizeConfigBean>() {
        @Override
        public LotteryPrizeConfigBean createFromParcel(Parcel in) {
            return new LotteryPrizeConfigBean(in);
        }

        @Override
        public LotteryPrizeConfigBean[] newArray(int size) {
            return new LotteryPrizeConfigBean[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    /**
     * Accepts only an int. Text values reach the field through fromJson, which assigns it
     * directly.
     */
    public void setValue(int value) {
        this.value = String.valueOf(value);
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(activityId);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(picUrl);
        dest.writeInt(targetType);
        dest.writeInt(type);
        dest.writeString(value);
    }

    /**
     * Takes a parsed object instead of a string, so no JSONException can arise here. A null object
     * gives null, and missing keys give 0 or an empty string.
     */
    public static LotteryPrizeConfigBean fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        LotteryPrizeConfigBean bean = new LotteryPrizeConfigBean();
        bean.setActivityId(jsonObject.optInt("activityId"));
        bean.setId(jsonObject.optInt("id"));
        bean.setName(jsonObject.optString("name"));
        bean.setPicUrl(jsonObject.optString("picUrl"));
        bean.setTargetType(jsonObject.optInt("targetType"));
        bean.setType(jsonObject.optInt("type"));
        // Assigned directly because the setter takes an int and could not store text.
        bean.value = jsonObject.optString("value");

        return bean;
    }
}
