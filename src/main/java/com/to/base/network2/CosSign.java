/*
 * Reads a JSON object with a request id, an expiration string, integer start and expiry times and
 * a nested cosSignBo object holding a temporary secret id, key and session token. CosSign.parse
 * reads the outer fields and hands the nested object to TmpSecret.fromJson, which builds the inner
 * holder.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CosSign {

    private int expiredTime;
    private String expiration;
    private String requestId;
    private int startTime;
    private TmpSecret cosSignBo;

    public TmpSecret getCosSignBo() {
        return cosSignBo;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getExpiredTime() {
        return expiredTime;
    }

    public String getExpiration() {
        return expiration;
    }

    public int getStartTime() {
        return startTime;
    }

    /**
     * Returns null for null or empty text, or text that is not a JSON object. Missing strings read
     * as "" and missing times as 0.
     */
    public static CosSign parse(String data) {
        if (TextUtils.isEmpty(data)) return null;
        try {
            JSONObject jsonData = new JSONObject(data);
            CosSign secret = new CosSign();
            // optJSONObject yields null when cosSignBo is absent or not an object, and fromJson
            // passes that null through. getCosSignBo can therefore return null even after a
            // successful parse.
            secret.setCosSignBo(TmpSecret.fromJson(jsonData.optJSONObject("cosSignBo")));
            secret.setRequestId(jsonData.optString("requestId"));
            secret.setExpiration(jsonData.optString("expiration"));
            secret.setStartTime(jsonData.optInt("startTime"));
            secret.setExpiredTime(jsonData.optInt("expiredTime"));
            return secret;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setCosSignBo(TmpSecret cosSignBo) {
        this.cosSignBo = cosSignBo;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public static class TmpSecret {

        private String sessionToken;
        private String tmpSecretKey;
        private String tmpSecretId;

        public String getSessionToken() {
            return sessionToken;
        }

        public String getTmpSecretKey() {
            return tmpSecretKey;
        }

        public String getTmpSecretId() {
            return tmpSecretId;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        public void setTmpSecretKey(String tmpSecretKey) {
            this.tmpSecretKey = tmpSecretKey;
        }

        public void setTmpSecretId(String tmpSecretId) {
            this.tmpSecretId = tmpSecretId;
        }

        /**
         * Takes an already parsed object, so it cannot throw JSONException. Null input gives null,
         * and each missing key becomes "".
         */
        public static TmpSecret fromJson(JSONObject json) {
            if (json == null) return null;
            TmpSecret secret = new TmpSecret();
            secret.setTmpSecretId(json.optString("tmpSecretId"));
            secret.setTmpSecretKey(json.optString("tmpSecretKey"));
            secret.setSessionToken(json.optString("sessionToken"));
            return secret;
        }

    }

}
