package com.galnonix.api;

import org.json.JSONObject;

/**
 * 广告平台 SDK 的初始化信息
 */
public class NetworkSDKInitInfo {
    private String sourceType;
    private String adAppId;

    public static NetworkSDKInitInfo parse(String sourceType, JSONObject json) {
        if (json == null) {
            return null;
        }
        NetworkSDKInitInfo info = new NetworkSDKInitInfo();
        info.sourceType = sourceType;
        info.adAppId = json.optString("adAppId");
        return info;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getAdAppId() {
        return adAppId;
    }
}
