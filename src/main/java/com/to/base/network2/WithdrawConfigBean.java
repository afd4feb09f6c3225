/*
 * Models one withdrawal option from the server, covering amounts, ad settings, eligibility
 * conditions, current order state and per-user limits. fromJson copies each key from an already
 * parsed JSONObject. It goes through setters where they exist and writes straight into the field
 * otherwise, so the condition, order and limit fields can only be read from outside. The int
 * constants name values for the condition type, the apply-limit type and the withdrawal kinds.
 * isUserApplyTypeLimit compares the apply-limit type against two of them. The class is
 * Serializable, so it is transported by Java serialization rather than as a Parcelable.
 */
package com.to.base.network2;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 提现配置
 */
public class WithdrawConfigBean implements Serializable {
    private String adIcon;        //广告图标
    private String adId;        //广告位id
    private int adIsWatchFirst;        //是否先看广告 0：否，1：是
    private String appId;        //appId
    private int applyCount;        //仅0.3现金项 已提现（可提现） 次数
    private String gold;        //金币
    private String goneMessage;        //已领取提示消息
    private String id;        //提现项id
    private String income;        //收益
    private int isNewUser;            //0：否，1：是
    private String typeName;        //提现名称
    private int typeValue;        //提现值
    private int leftCount;        //剩余可提现次数
    private int withdrawDay;//连续活跃天数
    private int userLevel;//用户等级
    private int loginDay;
    private int orderStatus;// 0-无提现中订单,1-排队中 2-提现成功 3- 提现失败 4-审核中 5-审核失败 6-待发放（提现中），只有初始0（表示没有申请中订单），其他值与申请中状态值一致
    private String orderStatusName;//状态文字：与申请中状态值一致
    private String goneResetMessage;         //xx月xx日零点重置
    private int conditionType;//达成类型 0，无 1，用户等级 2，活跃时间
    private int ctActiveDay;//活跃天数
    private String ctEventName;//行为名称
    private int ctFinishValue;//达成次数
    private String cornerUrl;//角标图标
    private int userApplyType;//提现额度类型 0：显示所有的了，当前产品不处理 1：1-今天是否提现过 （0：未 1：提现过） 2-目录所有项3天以内 (true： 限制中， false：不限制) 3-目录所有项当月 (true： 限制中， false：不限制) 4-目录所有项当年 (true： 限制中， false：不限制)
    private int userApplyDay;//天数：提现额度限制时间
    private int userApplyCount;//次数：提现额度限制时间段内允许提现的次数
    private int userApplyRestCount;     //可提现次数
    /**
     * Constants exist for the first three userApplyType values only. Values 3 and 4, described in
     * the field note, have no named constant.
     */
    public static final int APPLY_TYPE_NONE = 0;//0：显示所有的了，当前产品不处理
    public static final int APPLY_TYPE_DAY = 1;//1：今天是否提现过 （0：未 1：提现过）
    public static final int APPLY_TYPE_ALL = 2;//2-目录所有项3天以内 (true： 限制中， false：不限制)

    /**
     * Values for conditionType. A missing key reads as 0, which is CONDITION_TYPE_NONE.
     */
    public static final int CONDITION_TYPE_NONE = 0;//无
    public static final int CONDITION_TYPE_LEVEL = 1;//用户等级
    public static final int CONDITION_TYPE_ACTIVE = 2;//活跃时间

    public static final int TYPE_COINS = 1;//金币
    public static final int TYPE_CASH = 2;//现金
    public static final int TYPE_CHECK_IN = 3;
    public static final int TYPE_RED_PACKET = 4;//红包券
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;

    /**
     * Returns null only for a null object. Missing keys read as 0 or an empty string, so an empty
     * object yields a bean with every default.
     */
    public static WithdrawConfigBean fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        WithdrawConfigBean bean = new WithdrawConfigBean();
        bean.setAdIcon(object.optString("adIcon"));
        bean.setAdId(object.optString("adId"));
        bean.setAdIsWatchFirst(object.optInt("adIsWatchFirst"));
        bean.setAppId(object.optString("appId"));
        bean.setApplyCount(object.optInt("applyCount"));
        bean.setGold(object.optString("gold"));
        bean.setGoneMessage(object.optString("goneMessage"));
        bean.setId(object.optString("id"));
        bean.setIncome(object.optString("income"));
        bean.setIsNewUser(object.optInt("isNewUser"));
        bean.setTypeName(object.optString("typeName"));
        bean.setTypeValue(object.optInt("typeValue"));
        bean.setLeftCount(object.optInt("leftCount"));
        bean.setWithdrawDay(object.optInt("withdrawDay"));
        // The server key is grade, stored as userLevel. If the key name drifts, optInt silently
        // falls back to 0 rather than failing.
        bean.setUserLevel(object.optInt("grade"));
        // Fields without setters are assigned directly here, and fromJson is the only writer of
        // them in this class.
        bean.loginDay = object.optInt("loginDay");
        // A missing key reads as 0, the same value as "no order in progress", so absence and none
        // cannot be told apart.
        bean.orderStatus = object.optInt("orderStatus");
        bean.orderStatusName = object.optString("orderStatusName");
        bean.goneResetMessage = object.optString("goneResetMessage");

        // A missing key reads as 0, which equals CONDITION_TYPE_NONE.
        bean.conditionType = object.optInt("conditionType");
        bean.ctActiveDay = object.optInt("ctActiveDay");
        bean.ctEventName = object.optString("ctEventName");
        bean.ctFinishValue = object.optInt("ctFinishValue");
        bean.cornerUrl = object.optString("cornerUrl");
        // A missing key reads as 0, which is APPLY_TYPE_NONE, and makes isUserApplyTypeLimit
        // return false.
        bean.userApplyType = object.optInt("userApplyType");
        bean.userApplyDay = object.optInt("userApplyDay");
        bean.userApplyCount = object.optInt("userApplyCount");
        // userApplyRestCount is read separately from leftCount and applyCount. The three counts
        // are not derived from one another here.
        bean.userApplyRestCount = object.optInt("userApplyRestCount");

        return bean;
    }

    public String getCornerUrl() {
        return cornerUrl;
    }

    public int getCtActiveDay() {
        return ctActiveDay;
    }

    public int getCtFinishValue() {
        return ctFinishValue;
    }

    public int getConditionType() {
        return conditionType;
    }

    public String getCtEventName() {
        return ctEventName;
    }

    public String getAdIcon() {
        return adIcon;
    }

    public void setAdIcon(String adIcon) {
        this.adIcon = adIcon;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public int getAdIsWatchFirst() {
        return adIsWatchFirst;
    }

    public void setAdIsWatchFirst(int adIsWatchFirst) {
        this.adIsWatchFirst = adIsWatchFirst;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getGoneMessage() {
        return goneMessage;
    }

    public void setGoneMessage(String goneMessage) {
        this.goneMessage = goneMessage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(int typeValue) {
        this.typeValue = typeValue;
    }

    public int getLeftCount() {
        return leftCount;
    }

    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public int getWithdrawDay() {
        return withdrawDay;
    }

    public void setWithdrawDay(int withdrawDay) {
        this.withdrawDay = withdrawDay;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getLoginDay() {
        return loginDay;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getGoneResetMessage() {
        return goneResetMessage;
    }

    public int getUserApplyType() {
        return userApplyType;
    }

    public int getUserApplyDay() {
        return userApplyDay;
    }

    public int getUserApplyCount() {
        return userApplyCount;
    }

    public int getUserApplyRestCount() {
        return userApplyRestCount;
    }

    /**
     * True only for 1 (APPLY_TYPE_DAY) and 2 (APPLY_TYPE_ALL). Any other value, such as 0 or 3,
     * gives false.
     */
    public boolean isUserApplyTypeLimit() {
        return userApplyType == APPLY_TYPE_DAY || userApplyType == APPLY_TYPE_ALL;
    }


}
