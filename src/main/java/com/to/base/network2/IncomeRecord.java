/*
 * Holds one income entry read from a JSON object by fromJson, which fills the fields directly
 * except status, which goes through its setter.
 */
package com.to.base.network2;

import org.json.JSONObject;

public class IncomeRecord {

    private String appId;

    private int dayNum;

    private String documents;

    private String id;

    private double income;

    private int status;

    private String statusName;

    public int getStatus() {
        return status;
    }

    public String getAppId() {
        return appId;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getId() {
        return id;
    }

    public String getDocuments() {
        return documents;
    }

    public int getDayNum() {
        return dayNum;
    }

    public double getIncome() {
        return income;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns null for null input and cannot throw, since it uses only opt reads. Missing strings
     * become "" and missing ints become 0.
     */
    public static IncomeRecord fromJson(JSONObject json) {
        if (json == null) return null;
        IncomeRecord response = new IncomeRecord();
        response.appId = json.optString("appId");
        response.dayNum = json.optInt("dayNum");
        response.documents = json.optString("documents");
        response.id = json.optString("id");
        // optDouble without a fallback yields NaN when income is absent or not numeric, so
        // getIncome can return NaN.
        response.income = json.optDouble("income");
        response.setStatus(json.optInt("status"));
        response.statusName = json.optString("statusName");
        return response;
    }

}
