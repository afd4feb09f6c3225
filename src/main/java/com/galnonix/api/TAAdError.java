package com.galnonix.api;

import androidx.annotation.NonNull;

import com.galnonix.core.constant.TAAdErrorConst;

/**
 * 广告错误：聚合层错误码与信息，以及广告源（第三方平台）返回的错误码与信息
 */
public class TAAdError {
    private String adPlacementErrorCode;
    private String adPlacementErrorMsg;
    private String sourceType;
    private String adSourceErrorCode;
    private String adSourceErrorMsg;

    public static TAAdError genTAAdError(TAAdErrorConst errorConst) {
        return genTAAdError(errorConst, null, "", "");
    }

    public static TAAdError genTAAdError(TAAdErrorConst errorConst, String sourceType,
                                         String adSourceErrorCode, String adSourceErrorMsg) {
        TAAdError error = new TAAdError();
        error.adPlacementErrorCode = errorConst.getErrorCode();
        error.adPlacementErrorMsg = errorConst.getErrorMsg();
        error.sourceType = sourceType;
        error.adSourceErrorCode = adSourceErrorCode;
        error.adSourceErrorMsg = adSourceErrorMsg;
        return error;
    }

    public String getAdPlacementErrorCode() {
        return adPlacementErrorCode;
    }

    public String getAdPlacementErrorMsg() {
        return adPlacementErrorMsg;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getAdSourceErrorCode() {
        return adSourceErrorCode;
    }

    public String getAdSourceErrorMsg() {
        return adSourceErrorMsg;
    }

    @NonNull
    @Override
    public String toString() {
        return "TAAdError{" + adPlacementErrorCode + " " + adPlacementErrorMsg + ", sourceType=" + sourceType
                + ", adSourceErrorCode=" + adSourceErrorCode + ", adSourceErrorMsg=" + adSourceErrorMsg + "}";
    }
}
