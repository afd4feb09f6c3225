// Stand-in for the AnyThink/TopOn ad SDK's AdError: why a load or a play failed.
package com.anythink.core.api;

public class AdError {
    public static final String NOT_INITED = "2001";
    public static final String NO_PLACEMENT_ID = "2002";
    private final String code;
    private final String desc;
    private final String platformCode;
    private final String platformMSG;

    public AdError(String code, String desc, String platformCode, String platformMSG) {
        this.code = code;
        this.desc = desc;
        this.platformCode = platformCode;
        this.platformMSG = platformMSG;
    }

    /** The error of a request before init or without placement id, or null when it is good. */
    public static AdError forPlacement(String placementId) {
        if (!ATSDK.isInited()) {
            return new AdError(NOT_INITED, "sdk not inited", "", "");
        }
        return placementId == null || placementId.isEmpty()
                ? new AdError(NO_PLACEMENT_ID, "placementId is empty", "", "") : null;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformMSG() {
        return platformMSG;
    }

    /** The whole error as one line of text, for logs. */
    public String printStackTrace() {
        return "code[ " + code + " ],desc[ " + desc + " ],platformCode[ " + platformCode + " ],platformMSG[ " + platformMSG + " ]";
    }

    @Override
    public String toString() {
        return printStackTrace();
    }
}
