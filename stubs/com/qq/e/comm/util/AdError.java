// Stand-in for the GDT/YLH ad SDK's AdError: the code and message of a failed load or play.
package com.qq.e.comm.util;

public class AdError {
    public static final int NO_POS_ID = 4001;
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** The error of a request without placement id, or null when it has one. */
    public static AdError forPosId(String posId) {
        return posId == null || posId.isEmpty() ? new AdError(NO_POS_ID, "posId is empty") : null;
    }
}
