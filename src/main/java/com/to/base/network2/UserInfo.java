/*
 * Holds a user's app and system ids, the wechat-prefixed profile fields, created and updated
 * dates, and a nested AccountInfo, converting to and from JSON text. parse reads the flat fields
 * and passes the payUserRedpacketInfoBo value to AccountInfo.parse. toJson writes that nested
 * account as its own JSON string, so the two methods stay compatible with each other. Instances
 * can also come from the seven-argument constructor, which leaves the dates and the nested account
 * null.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private String appId;
    private AccountInfo payUserRedpacketInfo;
    private String appUserId;
    private String wechatHeadImgurl;
    private String wechatNickname;
    private String wechatOpenId;
    private String wechatUnionId;
    private String sysUserId;
    private String createdDate;
    private String updatedDate;

    public String getWechatHeadImgurl() {
        return wechatHeadImgurl;
    }

    public String getWechatOpenId() {
        return wechatOpenId;
    }

    public String getWechatUnionId() {
        return wechatUnionId;
    }

    public String getAppId() {
        return appId;
    }

    public String getWechatNickname() {
        return wechatNickname;
    }

    public String getSysUserId() {
        return sysUserId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public AccountInfo getPayUserRedpacketInfo() {
        return payUserRedpacketInfo;
    }

    /**
     * Null fields are dropped, because JSONObject.put with a null value removes the key, so a null
     * payUserRedpacketInfo leaves payUserRedpacketInfoBo out. Otherwise that key holds the
     * account's toJson output as a string, not as a nested object.
     */
    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("appId", appId);
            json.put("appUserId", appUserId);
            json.put("sysUserId", sysUserId);
            json.put("wechatHeadImgurl", wechatHeadImgurl);
            json.put("wechatNickname", wechatNickname);
            json.put("wechatOpenId", wechatOpenId);
            json.put("wechatUnionId", wechatUnionId);
            json.put("createdDate", createdDate);
            json.put("updatedDate", updatedDate);
            json.put("payUserRedpacketInfoBo", payUserRedpacketInfo == null ? null : payUserRedpacketInfo.toJson());
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null for null, empty or non-object text, and missing string keys read as "".
     */
    public static UserInfo parse(String data) {
        if (TextUtils.isEmpty(data)) return null;
        try {
            UserInfo info = new UserInfo();
            JSONObject jsonUser = new JSONObject(data);
            info.setAppId(jsonUser.optString("appId"));
            info.setAppUserId(jsonUser.optString("appUserId"));
            info.setSysUserId(jsonUser.optString("sysUserId"));
            info.setWechatHeadImgurl(jsonUser.optString("wechatHeadImgurl"));
            info.setWechatNickname(jsonUser.optString("wechatNickname"));
            info.setWechatOpenId(jsonUser.optString("wechatOpenId"));
            info.setWechatUnionId(jsonUser.optString("wechatUnionId"));
            info.setCreatedDate(jsonUser.optString("createdDate"));
            info.setUpdatedDate(jsonUser.optString("updatedDate"));
            // optString returns the nested value as text whether it arrived as a JSON object or as
            // a string, so AccountInfo.parse can read both forms. Example: when the key is
            // missing, optString gives "" and AccountInfo.parse returns null for empty text.
            // getPayUserRedpacketInfo is then null while the rest of the user still parses.
            info.setPayUserRedpacketInfo(AccountInfo.parse(jsonUser.optString("payUserRedpacketInfoBo")));
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Used by parse, and leaves every field null until set.
     */
    public UserInfo() {
    }

    /**
     * Fills only the seven identity and profile fields. createdDate, updatedDate and
     * payUserRedpacketInfo stay null, so toJson omits them.
     */
    public UserInfo(String appId, String appUserId, String sysUserId, String wechatHeadImgurl, String wechatNickname, String wechatOpenId, String wechatUnionId) {
        this.appId = appId;
        this.appUserId = appUserId;
        this.sysUserId = sysUserId;
        this.wechatHeadImgurl = wechatHeadImgurl;
        this.wechatNickname = wechatNickname;
        this.wechatOpenId = wechatOpenId;
        this.wechatUnionId = wechatUnionId;
    }

    public void setWechatHeadImgurl(String wechatHeadImgurl) {
        this.wechatHeadImgurl = wechatHeadImgurl;
    }

    public void setWechatOpenId(String wechatOpenId) {
        this.wechatOpenId = wechatOpenId;
    }

    public void setWechatUnionId(String wechatUnionId) {
        this.wechatUnionId = wechatUnionId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPayUserRedpacketInfo(AccountInfo payUserRedpacketInfo) {
        this.payUserRedpacketInfo = payUserRedpacketInfo;
    }

    public void setWechatNickname(String wechatNickname) {
        this.wechatNickname = wechatNickname;
    }

    public void setSysUserId(String sysUserId) {
        this.sysUserId = sysUserId;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }
}
