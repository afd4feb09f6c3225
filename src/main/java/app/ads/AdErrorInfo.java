/*
 * Turns ad failures into one value holding a code, a description, an optional platform code and
 * message, and a source type. The failure can come from either of two mediation SDK error types,
 * or from a code and message built locally. Only the three-argument constructor sets the source
 * type. The constructors that take an SDK error leave it at the aggregation-layer default.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.anythink.core.api.AdError;
import com.galnonix.api.TAAdError;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AdErrorInfo {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorSource {
    }

    public static final int TYPE_LOCAL = 1;
    public static final int TYPE_SDK = 2;//聚合层错误
    public static final int TYPE_PLATFORM = 3;//广告平台返回的错误信息
    private String code;
    private String desc;
    private String platformCode;
    private String platformMsg;

    /**
     * Source type returned by getType. It defaults to TYPE_SDK, so errors built from an AdError or
     * a TAAdError report TYPE_SDK.
     */
    private int platformCode2 = TYPE_SDK;

    public AdErrorInfo(AdError adError) {
        this.code = adError.getCode();
        this.desc = adError.getDesc();
        this.platformCode = adError.getPlatformCode();
        this.platformMsg = adError.getPlatformMSG();
    }

    /**
     * Callers pass one of the TYPE_ constants as the first argument; platformCode and platformMsg
     * stay null on this path.
     */
    public AdErrorInfo(@ErrorSource int platformCode, String code, String desc) {
        this.platformCode2 = platformCode;
        this.code = code;
        this.desc = desc;
    }

    public AdErrorInfo(TAAdError error) {
        this.code = error.getAdPlacementErrorCode();
        this.desc = error.getAdSourceErrorMsg();
        this.platformCode = error.getAdSourceErrorCode();
        this.platformMsg = error.getAdSourceErrorMsg();
    }

    public String getPlatformCode() {
        return this.platformCode;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getCode() {
        return this.code;
    }

    public String getPlatformMsg() {
        return this.platformMsg;
    }

    public int getType() {
        return this.platformCode2;
    }

    @Override
    @NonNull
    public String toString() {
        // Fields that were never set print as the text null, for example both platform fields of a
        // locally built error.
        return "errorCode: " + this.code + " errorMsg: " + this.desc + "platformCode: " + this.platformCode + "platformMsg: " + this.platformMsg;
    }

}
