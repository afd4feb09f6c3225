/*
 * Holds one ad event's attributes, including trace ids, eCPM and an optional ATAdInfo, and renders
 * them as a JSON string. Values enter only through the nested Builder, whose build() assigns them
 * to a fresh instance. With no setters, a built object keeps its field values. getEffectiveTraceId
 * and getEcpmLevel derive values with fallbacks, and toString writes only the fields that hold
 * something.
 */
package app.ads;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AdInfo2 {
    private String source;  // 广告源
    private String sourceAdId; // 广告源广告id
    private String posId; // 广告位id
    private String platform;
    private String platformAdId;
    private String scene;  // 广告场景
    private String unitId;
    private String traceId;
    private String callbackTraceId;
    private String entrance; // 广告入口
    /**
     * Optional SDK info; when it is null, getEcpmLevel returns -1 and toString leaves out the
     * atAdInfo key.
     */
    private ATAdInfo atAdInfo;
    /**
     * Stays 0.0 when the builder never sets it; toString writes it only when it is strictly
     * positive, so 0 and negative values are both omitted.
     */
    private double ecpm;

    public double getEcpm() {
        return ecpm;
    }

    /**
     * 如果callbackTraceId不为空则返回该id，否则返回traceId
     */
    public String getEffectiveTraceId() {
        // TextUtils.isEmpty treats null and "" the same, so a callbackTraceId of "" falls back to
        // traceId. When both are absent, the result is traceId itself, which may be null or empty.
        return !TextUtils.isEmpty(callbackTraceId) ? callbackTraceId : traceId;
    }

    @NonNull
    @Override
    public String toString() {
        // Each value goes in under its own key only when it is non-empty, so absent fields are
        // missing rather than null; unitId is never written.
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(traceId)) {
                json.put("adTraceId", traceId);
            }
            if (!TextUtils.isEmpty(source)) {
                json.put("adSource", source);
            }
            if (!TextUtils.isEmpty(sourceAdId)) {
                json.put("adSourceAdId", sourceAdId);
            }
            if (!TextUtils.isEmpty(platform)) {
                json.put("adPlatform", platform);
            }
            if (!TextUtils.isEmpty(platformAdId)) {
                json.put("adPlatformAdId", platformAdId);
            }
            if (!TextUtils.isEmpty(scene)) {
                json.put("adScene", scene);
            }
            if (!TextUtils.isEmpty(posId)) {
                json.put("adPosId", posId);
            }
            if (!TextUtils.isEmpty(entrance)) {
                json.put("adEntrance", entrance);
            }
            if (!TextUtils.isEmpty(callbackTraceId)) {
                json.put("callbackAdTraceId", callbackTraceId);
            }
            if (ecpm > 0) {
                // JSONObject.put with a double throws JSONException for NaN or infinite numbers.
                // For example, ecpm = Infinity passes the > 0 test, throws here, and the atAdInfo
                // key after it is skipped.
                json.put("ecpm", ecpm);
            }
            if (atAdInfo != null) {
                // Stored as the ATAdInfo's toString text, so it appears as a quoted string value,
                // not as a nested JSON object.
                json.put("atAdInfo", atAdInfo.toString());
            }

        } catch (JSONException e) {
            // After a failure, the keys added so far are kept and the partial object is still
            // returned; no exception reaches the caller.
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 获取价格层级id
     */
    public int getEcpmLevel() {
        return atAdInfo != null ? atAdInfo.getEcpmLevel() : -1;
    }

    public String getScene() {
        return scene;
    }

    public String getSource() {
        return source;
    }
    public String getSourceAdId() {
        return sourceAdId;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getPlatformAdId() {
        return platformAdId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getEntrance() {
        return entrance;
    }

    public String getPosId() {
        return posId;
    }


    /**
     * Each with-method stores one value and returns this same Builder. Calling one twice keeps the
     * last value, and fields never set stay null or 0.0.
     */
    public static class Builder {
        private ATAdInfo atAdInfo;
        private String source;
        private String traceId;
        private String callbackTraceId;
        private String posId;
        private double ecpm;
        private String scene;
        private String entrance;
        private String unitId;
        private String platform;
        private String platformAdId;
        private String sourceAdId;

        public Builder() {
        }

        public Builder withUnitId( String unitId) {
            this.unitId = unitId;
            return this;
        }

        public Builder withSourceAdId(String sourceAdId) {
            this.sourceAdId = sourceAdId;
            return this;
        }

        public Builder withTraceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public Builder withAtAdInfo(ATAdInfo atAdInfo) {
            this.atAdInfo = atAdInfo;
            return this;
        }

        public Builder withSource(String source) {
            this.source = source;
            return this;
        }

        public Builder withPosId(String posId) {
            this.posId = posId;
            return this;
        }

        public Builder withPlatformAdId(String platformAdId) {
            this.platformAdId = platformAdId;
            return this;
        }

        public Builder withPlatform(String platform) {
            this.platform = platform;
            return this;
        }
        public Builder withScene(String scene) {
            this.scene = scene;
            return this;
        }

        public Builder withCallbackTraceId(String callbackTraceId) {
            this.callbackTraceId = callbackTraceId;
            return this;
        }

        public Builder withEcpm(double ecpm) {
            this.ecpm = ecpm;
            return this;
        }

        public Builder withEntrance(String entrance) {
            this.entrance = entrance;
            return this;
        }

        /**
         * Copies the current values into a new AdInfo2 without validating anything, so any field
         * may be null. The builder can be reused, and later with-calls do not touch objects
         * already built, though the ATAdInfo reference is shared.
         */
        public AdInfo2 build() {
            AdInfo2 adInfo = new AdInfo2();
            adInfo.source = this.source;
            adInfo.sourceAdId = this.sourceAdId;
            adInfo.platform = this.platform;
            adInfo.platformAdId = this.platformAdId;
            adInfo.scene = this.scene;
            adInfo.unitId = this.unitId;
            adInfo.atAdInfo = this.atAdInfo;
            adInfo.traceId = this.traceId;
            adInfo.ecpm = this.ecpm;
            adInfo.posId = this.posId;
            adInfo.entrance = this.entrance;
            adInfo.callbackTraceId = this.callbackTraceId;
            return adInfo;
        }
    }

    public ATAdInfo getAtAdInfo() {
        return atAdInfo;
    }

    public String getTraceId() {
        return traceId;
    }
}
