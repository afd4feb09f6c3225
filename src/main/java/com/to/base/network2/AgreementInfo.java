/*
 * Carries the agreement page addresses and consent status parsed from a JSON string, and isAgreed
 * turns the numeric status into a boolean.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreementInfo {
    /**
     * 用户协议详情页网址
     */
    private String serviceAgreementUrl;
    /**
     * 隐私协议详情页网址
     */
    private String privacyAgreementUrl;
    /**
     * 用户协议状态，1：已同意
     */
    private int agreementStatus;
    /**
     * 备注
     */
    private String remark;

    public String getPrivacyAgreementUrl() {
        return privacyAgreementUrl;
    }

    /**
     * Only the value 1 counts as agreed; a missing status parses to 0 and so reads as not agreed.
     */
    public boolean isAgreed() {
        return agreementStatus == 1;
    }

    public String getServiceAgreementUrl() {
        return serviceAgreementUrl;
    }

    public String getRemark() {
        return remark;
    }

    public static AgreementInfo parse(String jsonString) {
        // Empty input and malformed JSON both return null, so callers must check for null before
        // reading the URLs.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            AgreementInfo info = new AgreementInfo();
            info.agreementStatus = json.optInt("agreementStatus");
            info.remark = json.optString("remark");
            info.privacyAgreementUrl = json.optString("privacyAgreementUrl");
            info.serviceAgreementUrl = json.optString("serviceAgreementUrl");
            return info;
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return null;
    }
}
