/*
 * Parses the server's app settings JSON into one flat holder. Top-level strings become plain
 * fields, and three optional groups under jsonParam (the suspension notice, the agreement settings
 * and the permission settings) are flattened into fields of their own. Only fromJson fills the
 * notice, agreement and permission fields, because they have getters but no setters. Integer
 * switches in those groups become booleans by comparing with 1. agreementSw stays an int so that
 * its several modes survive.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：
 * "appId",
 * "companyName",
 * "contactAddress",
 * "contactName",
 * "contactTel",
 * "productName",
 * "wxAppId",
 * "wxAppKey",
 * "jsonParam": {
 * "serviceSuspensionNotice": {
 * "noticeSw": 1, //打开开关 1：打开 0：关闭
 * "noticeText": "系统维护..." //文案
 * },
 * "agreementCfg": {
 * "agreementSw": 1,//1:展示原有的首次启动的协议页面 2:新样式协议页面
 * "agreementIntro",
 * "privacyAgreementUrl",
 * "serviceAgreementUrl"
 * },
 * "permissionCfg": {
 * "locationSw": 1,
 * "imei10Sw":1,
 * "multiRequest": 0,
 * "permissionTopTipsSw": 0
 * }
 */
public class AppSettingsConfig {
    private String appId;
    private String companyName;
    private String contactAddress;
    private String contactName;
    private String contactTel;
    private String productName;
    private String wxAppId;
    private String wxAppKey;
    private String noticeText;
    private String privacyAgreementUrl;
    private String serviceAgreementUrl;
    private String agreementIntro;
    /**
     * Starts at -1 so that a missing agreementCfg group can be told apart from a served value. The
     * same -1 is the fallback when the group exists but lacks the key.
     */
    private int agreementSw = -1;
    /**
     * These flags stay false unless their group is present and the value reads as exactly 1. For
     * example, 0, 2 or a missing key all give false.
     */
    private boolean noticeSw;
    private boolean imei10Sw;
    private boolean locationSw;
    private boolean multiRequest;
    private boolean permissionTopTipsSw;


    public AppSettingsConfig() {

    }

    /**
     * Returns null for a null or empty body and for text that is not a JSON object. Otherwise it
     * returns a config even when every key is missing, with the remaining fields left at their
     * defaults.
     */
    public static AppSettingsConfig fromJson(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            AppSettingsConfig config = new AppSettingsConfig();
            JSONObject jsonObject = new JSONObject(body);
            // optString turns absent keys into empty strings, so these getters do not return null
            // after a successful parse.
            config.setAppId(jsonObject.optString("appId"));
            config.setCompanyName(jsonObject.optString("companyName"));
            config.setContactAddress(jsonObject.optString("contactAddress"));
            config.setContactName(jsonObject.optString("contactName"));
            config.setContactTel(jsonObject.optString("contactTel"));
            config.setProductName(jsonObject.optString("productName"));
            config.setWxAppId(jsonObject.optString("wxAppId"));
            config.setWxAppKey(jsonObject.optString("wxAppKey"));

            // optJSONObject gives null when jsonParam is missing or is not an object. Each group
            // is then skipped and its fields keep their initial values.
            JSONObject paramObj = jsonObject.optJSONObject("jsonParam");
            if (paramObj != null) {
                JSONObject noticeObj = paramObj.optJSONObject("serviceSuspensionNotice");
                if (noticeObj != null) {
                    // Any number other than 1, including a missing key read as 0, turns the notice
                    // off.
                    config.noticeSw = noticeObj.optInt("noticeSw") == 1;
                    config.noticeText = noticeObj.optString("noticeText");
                }

                JSONObject agreementCfg = paramObj.optJSONObject("agreementCfg");
                if (agreementCfg != null) {
                    // Kept as an int rather than reduced to a boolean like the other switches, so
                    // callers can tell values such as 1 and 2 apart.
                    config.agreementSw = agreementCfg.optInt("agreementSw", -1);
                    config.agreementIntro = agreementCfg.optString("agreementIntro");
                    config.privacyAgreementUrl = agreementCfg.optString("privacyAgreementUrl");
                    config.serviceAgreementUrl = agreementCfg.optString("serviceAgreementUrl");
                }

                JSONObject permissionCfg = paramObj.optJSONObject("permissionCfg");
                if (permissionCfg != null) {
                    // Each permission switch is set independently. A group holding only locationSw
                    // leaves the other three false.
                    config.locationSw = permissionCfg.optInt("locationSw") == 1;
                    config.imei10Sw = permissionCfg.optInt("imei10Sw") == 1;
                    config.multiRequest = permissionCfg.optInt("multiRequest") == 1;
                    config.permissionTopTipsSw = permissionCfg.optInt("permissionTopTipsSw") == 1;
                }
            }

            return config;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public String getWxAppKey() {
        return wxAppKey;
    }

    public void setWxAppKey(String wxAppKey) {
        this.wxAppKey = wxAppKey;
    }

    public boolean isMultiRequest2() {
        return noticeSw;
    }

    public boolean isImei10Sw() {
        return imei10Sw;
    }

    public boolean isLocationSw() {
        return locationSw;
    }

    public boolean isMultiRequest() {
        return multiRequest;
    }

    public boolean isPermissionTopTipsSw() {
        return permissionTopTipsSw;
    }

    /**
     * Returns -1 when no agreementCfg group was served, or when the group lacked the agreementSw
     * key.
     */
    public int getAgreementSw() {
        return agreementSw;
    }

    public String getPrivacyAgreementUrl() {
        return privacyAgreementUrl;
    }

    public String getAgreementIntro() {
        return agreementIntro;
    }

    public String getServiceAgreementUrl() {
        return serviceAgreementUrl;
    }

    public String getNoticeText() {
        return noticeText;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactName() {
        return contactName;
    }
}
