/*
 * Holds one ad tracking event that is built field by field through the nested Builder and turned
 * into a JSONObject by toJson for upload. When build is called, the private constructor copies the
 * Builder's values into the event. toJson writes adPlacementId, eventId and adType without any
 * check. It writes every other field only when that field has a value: a non-empty string, a
 * positive number, a non-negative duration or a true isBidding flag.
 */
package com.galnonix;

import android.text.TextUtils;

import com.galnonix.api.TAAdError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告事件
 */
public class AdEventData {
    //埋点数据
    public String eventId;
    public int adType;
    public String adPlacementId;
    public String adSlotId;
    public int adSlotType;
    public int adSourceId;
    public String sourceType;
    public String adTraceId;
    public long duration;
    public double ecpm;
    /**
     * Package-private, unlike the other fields, and it only reaches the JSON when it is true.
     */
    boolean isBidding;
    public String toAdsErrorCode;
    public String adPlatErrorCode;


    /**
     * Builds a fresh JSONObject on each call. If a JSONException occurs, it is printed and the
     * keys added before it are still returned.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(adTraceId)) {
                jsonObject.put("adTraceId", adTraceId);
            }

            jsonObject.put("adPlacementId", adPlacementId);
            jsonObject.put("eventId", eventId);
            if (!TextUtils.isEmpty(sourceType)) {
                jsonObject.put("sourceType", sourceType);
            }

            if (!TextUtils.isEmpty(adSlotId)) {
                jsonObject.put("adSlotId", adSlotId);
            }

            jsonObject.put("adType", adType);
            // Zero or a negative value counts as unset for adSlotType, adSourceId and ecpm, so
            // those keys are left out.
            if (adSlotType > 0) {
                jsonObject.put("adSlotType", adSlotType);
            }

            // The Builder starts duration at -1, so this key appears only after setDuration is
            // called. Milliseconds are turned into seconds here, so 1500 becomes 1.5.
            if (duration >= 0) {
                jsonObject.put("duration", duration / 1000d);
            }
            if (ecpm > 0) {
                jsonObject.put("ecpm", ecpm);
            }

            if (adSourceId > 0) {
                jsonObject.put("adSourceId", adSourceId);
            }

            if (isBidding) {
                jsonObject.put("isBidding", isBidding);
            }

            if (!TextUtils.isEmpty(toAdsErrorCode)) {
                jsonObject.put("toAdsErrorCode", toAdsErrorCode);
            }
            if (!TextUtils.isEmpty(adPlatErrorCode)) {
                jsonObject.put("adPlatErrorCode", adPlatErrorCode);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return jsonObject;
    }

    public static class Builder {
        String eventId;
        int adType;
        String adPlacementId;
        String adSlotId;
        int adSlotType;
        int adSourceId;
        String sourceType;
        String adTraceId;
        /**
         * A value of -1 marks duration as unset, so toJson can tell it apart from a real
         * zero-length duration.
         */
        long duration = -1;
        double ecpm;
        boolean isBidding;
        String toAdsErrorCode;
        String adPlatErrorCode;

        public Builder(String eventId) {
            this.eventId = eventId;
        }

        public Builder setAdPlacementId(String adPlacementId) {
            this.adPlacementId = adPlacementId;
            return this;
        }

        public Builder setSourceType(String sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public Builder setAdSlotId(String adSlotId) {
            this.adSlotId = adSlotId;
            return this;
        }

        public Builder setAdSlotType(int adSlotType) {
            this.adSlotType = adSlotType;
            return this;
        }

        public Builder setAdTraceId(String adTraceId) {
            this.adTraceId = adTraceId;
            return this;
        }

        public Builder setAdSourceId(int adSourceId) {
            this.adSourceId = adSourceId;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setEcpm(double ecpm) {
            this.ecpm = ecpm;
            return this;
        }

        public Builder setBidding(boolean bidding) {
            isBidding = bidding;
            return this;
        }

        /**
         * A null error leaves both error codes null, and toJson then omits them.
         */
        public Builder setError(TAAdError error) {
            if (error != null) {
                this.toAdsErrorCode = error.getAdPlacementErrorCode();
                this.adPlatErrorCode = error.getAdSourceErrorCode();
            }
            return this;
        }

        public AdEventData build() {
            return new AdEventData(this);
        }
    }

    /**
     * Copies every Builder field, so later changes to the Builder do not reach an event that is
     * already built.
     */
    private AdEventData(Builder builder) {
        this.eventId = builder.eventId;
        this.adType = builder.adType;
        this.adPlacementId = builder.adPlacementId;
        this.adSlotId = builder.adSlotId;
        this.adSlotType = builder.adSlotType;
        this.adSourceId = builder.adSourceId;
        this.sourceType = builder.sourceType;
        this.adTraceId = builder.adTraceId;
        this.duration = builder.duration;
        this.ecpm = builder.ecpm;
        this.isBidding = builder.isBidding;
        this.toAdsErrorCode = builder.toAdsErrorCode;
        this.adPlatErrorCode = builder.adPlatErrorCode;
    }
}
