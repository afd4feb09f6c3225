/*
 * Copies three ids out of an AdInfo3 and decides which one to hand out. The forced id is returned
 * exactly as stored. The active id is picked from the other two, based on which are empty and on
 * SdkInitHelper.isWithinFirstDay().
 */
package app.ads;

import android.text.TextUtils;

import com.to.base.network2.AdInfo3;

public class AdInfoHolder {

    public static final String TYPE_3 = "3";
    public static final String TYPE_5 = "5";
    public static final String TYPE_7 = "7";
    public static final String TYPE_4 = "4";
    public static final String TYPE_1 = "1";
    public static final String TYPE_2 = "2";

    private String primaryId;
    private String secondaryId;
    private String tertiaryId;

    /**
     * A null adInfo leaves all three ids null.
     */
    public AdInfoHolder(AdInfo3 adInfo) {
        if (adInfo != null) {
            this.primaryId = adInfo.getAdsPlatform();
            this.secondaryId = adInfo.getNewUserAdsId();
            this.tertiaryId = adInfo.getOldUserAdsId();
        }
    }

    /**
     * When both ids are empty, tertiaryId is returned as it is, which may be null.
     */
    public String getActivePlatformId() {
        if (TextUtils.isEmpty(secondaryId)) {
            return tertiaryId;
        } else if (TextUtils.isEmpty(tertiaryId)) {
            return secondaryId;
        } else {
            return SdkInitHelper.isWithinFirstDay() ? secondaryId : tertiaryId;
        }
    }

    public String getForcedPlatformId() {
        return primaryId;
    }
}
