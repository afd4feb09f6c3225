/*
 * Holds one withdrawal order read from JSON, either from text through parse or from an already
 * parsed object through fromJson, which parse calls. Amounts such as gold and income are kept as
 * strings, the three timestamps as longs and the status as an int with a separate status name.
 * isSucceeded tests the status number alone.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawOrder {

    private String gold;

    private String orderId;

    private int orderStatus;

    private String appId;

    private String sysUserId;

    private String income;

    private String failErrorMsg;

    /**
     * The timestamps are read with optLong, so a missing one is 0.
     */
    private long createdDate;

    private long applyTime;

    private long finishedTime;

    public String getGold() {
        return gold;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getAppId() {
        return appId;
    }

    public String getSysUserId() {
        return sysUserId;
    }

    public String getIncome() {
        return income;
    }

    public String getFailErrorMsg() {
        return failErrorMsg;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public long getFinishedTime() {
        return finishedTime;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    private String orderStatusName;

    /**
     * Only status 2 counts as succeeded, and orderStatusName plays no part. A missing status reads
     * as 0, which is not succeeded.
     */
    public boolean isSucceeded() {
        return orderStatus == 2;
    }

    /**
     * Returns null for null or empty text and for text that is not a JSON object. A successful
     * parse always yields a non-null order, because fromJson then receives a non-null object.
     */
    public static WithdrawOrder parse(String data) {
        if (TextUtils.isEmpty(data)) return null;
        try {
            return WithdrawOrder.fromJson(new JSONObject(data));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSysUserId(String sysUserId) {
        this.sysUserId = sysUserId;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setFailErrorMsg(String failErrorMsg) {
        this.failErrorMsg = failErrorMsg;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setFinishedTime(long finishedTime) {
        this.finishedTime = finishedTime;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Returns null only for null input. It uses opt reads throughout and so never throws, filling
     * every field through its setter with "" or 0 for missing keys. WithdrawOrderList calls it
     * once per array element.
     */
    public static WithdrawOrder fromJson(JSONObject json) {
        if (json == null) return null;
        WithdrawOrder order = new WithdrawOrder();
        order.setAppId(json.optString("appId"));
        order.setApplyTime(json.optLong("applyTime"));
        order.setCreatedDate(json.optLong("createdDate"));
        order.setFailErrorMsg(json.optString("failErrorMsg"));
        order.setFinishedTime(json.optLong("finishedTime"));
        order.setGold(json.optString("gold"));
        order.setIncome(json.optString("income"));
        order.setOrderId(json.optString("orderId"));
        order.setOrderStatus(json.optInt("orderStatus"));
        order.setOrderStatusName(json.optString("orderStatusName"));
        order.setSysUserId(json.optString("sysUserId"));
        return order;
    }

}
