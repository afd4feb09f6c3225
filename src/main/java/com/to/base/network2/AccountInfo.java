/*
 * Holds an account's check-in, red-packet, gold and cost figures, built from JSON text by parse
 * and written back to JSON text by toJson. parse is the main way to fill it: leftCost,
 * newLeftRedpacket, newSumRedpacket and totalLoginDays have no setters, so only parse sets them
 * here. The keys for the consecutive-days count and the today flag are spelled
 * continuousChekcinDays and isTodayChekcin in both parse and toJson. Those two methods stay
 * matched only while the spellings agree, so any rename must change both sides.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfo {
 private String currentRedpacket;
    private int continuousCheckinDays;
    /**
     * isNewUserRedPacket, isTodayCheckin and isNewUserWithdraw are ints exactly as optInt reads
     * them, so a missing key gives 0.
     */
    private int isNewUserRedPacket;
    private int totalCheckinDays;
    private String sysUserId;
    private int isTodayCheckin;
    private String appId;
    private String leftRedpacket;
    private String leftGold;
    private int isNewUserWithdraw;
    private String appUserId;
    private int currentRedPacketSeq;
    private double leftCost;
    private String newLeftRedpacket;
    private String newSumRedpacket;
    private int totalLoginDays;

    public void setSysUserId(String sysUserId) {
        this.sysUserId = sysUserId;
    }

    public int getIsNewUserRedPacket() {
        return isNewUserRedPacket;
    }

    public void setIsNewUserRedPacket(int isNewUserRedPacket) {
        this.isNewUserRedPacket = isNewUserRedPacket;
    }

    public void setTotalCheckinDays(int totalCheckinDays) {
        this.totalCheckinDays = totalCheckinDays;
    }

    public String getSysUserId() {
        return sysUserId;
    }

    public int getIsTodayCheckin() {
        return isTodayCheckin;
    }

    public double getLeftCost() {
        return leftCost;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setContinuousCheckinDays(int continuousCheckinDays) {
        this.continuousCheckinDays = continuousCheckinDays;
    }

    public String getLeftRedpacket() {
        return leftRedpacket;
    }

    public String getCurrentRedpacket() {
        return currentRedpacket;
    }

    public void setCurrentRedpacket(String currentRedpacket) {
        this.currentRedpacket = currentRedpacket;
    }

    public int getIsNewUserWithdraw() {
        return isNewUserWithdraw;
    }

    /**
     * Returns null for null or empty text and for text that is not a JSON object. Otherwise every
     * key is optional: a missing string becomes "" and a missing int becomes 0, while numeric
     * strings such as "5" are coerced to 5. Example: {"appId":"a"} gives appId "a", leftGold ""
     * and totalCheckinDays 0.
     */
    public static AccountInfo parse(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            AccountInfo info = new AccountInfo();
            JSONObject json = new JSONObject(data);
            info.setAppId(json.optString("appId"));
            info.setAppUserId(json.optString("appUserId"));
            info.setLeftRedpacket(json.optString("leftRedpacket"));
            info.setLeftGold(json.optString("leftGold"));
            info.setSysUserId(json.optString("sysUserId"));
            info.setIsNewUserRedPacket(json.optInt("isNewUserRedPacket"));
            info.setCurrentRedpacket(json.optString("currentRedpacket"));
            info.setContinuousCheckinDays(json.optInt("continuousChekcinDays"));
            info.setIsTodayCheckin(json.optInt("isTodayChekcin"));
            info.setIsNewUserWithdraw(json.optInt("isNewUserWithdraw"));
            info.setTotalCheckinDays(json.optInt("totalCheckinDays"));
            info.setCurrentRedPacketSeq(json.optInt("currentRedPacketSeq"));

            // A missing leftCost reads as 0 rather than NaN.
            info.leftCost = json.optDouble("leftCost", 0);
            // These fields are assigned directly because the class offers no setters for them.
            info.newLeftRedpacket = json.optString("newLeftRedpacket");
            info.newSumRedpacket = json.optString("newSumRedpacket");
            info.totalLoginDays = json.optInt("totalLoginDays");
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setLeftGold(String leftGold) {
        this.leftGold = leftGold;
    }

    public void setIsNewUserWithdraw(int isNewUserWithdraw) {
        this.isNewUserWithdraw = isNewUserWithdraw;
    }

    public int getCurrentRedPacketSeq() {
        return currentRedPacketSeq;
    }

    public int getTotalLoginDays() {
        return totalLoginDays;
    }

    /**
     * Writes fields under the same keys parse reads, so parse(toJson()) restores each field
     * written here. A null string field is dropped, because JSONObject.put with a null value
     * removes the key, and it comes back from parse as "".
     */
    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("appId", appId);
            json.put("appUserId", appUserId);
            json.put("sysUserId", sysUserId);
            json.put("leftRedpacket", leftRedpacket);
            json.put("leftGold", leftGold);
            json.put("isNewUserRedPacket", isNewUserRedPacket);
            json.put("currentRedpacket", currentRedpacket);
            json.put("continuousChekcinDays", continuousCheckinDays);
            json.put("isTodayChekcin", isTodayCheckin);
            json.put("isNewUserWithdraw", isNewUserWithdraw);
            json.put("totalCheckinDays", totalCheckinDays);
            json.put("leftCost", leftCost);
            json.put("newLeftRedpacket", newLeftRedpacket);
            json.put("newSumRedpacket", newSumRedpacket);
            json.put("totalLoginDays", totalLoginDays);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public void setCurrentRedPacketSeq(int currentRedPacketSeq) {
        this.currentRedPacketSeq = currentRedPacketSeq;
    }

    public void setLeftRedpacket(String leftRedpacket) {
        this.leftRedpacket = leftRedpacket;
    }

    public void setIsTodayCheckin(int isTodayCheckin) {
        this.isTodayCheckin = isTodayCheckin;
    }

    public String getLeftGold() {
        return leftGold;
    }

    public String getNewLeftRedpacket() {
        return newLeftRedpacket;
    }

    public String getNewSumRedpacket() {
        return newSumRedpacket;
    }

    public int getTotalCheckinDays() {
        return totalCheckinDays;
    }

    public int getContinuousCheckinDays() {
        return continuousCheckinDays;
    }
}
