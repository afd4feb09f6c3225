/*
 * Describes one ad slot loaded from a JSON object, with two candidate platform ids and five slot
 * strings. parse builds it, the getters expose the raw strings, and pickAdsId chooses between the
 * two ids, asking SdkInitHelper only when both are present.
 */
package com.to.base.network2;

import app.ads.SdkInitHelper;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class AdInfo3 {
    // 广告位id
    private String id;
    // 广告平台
    private String adsPlatform;
    // 新用户广告平台id
    private String newUserAdsId;
    // 老用户广告平台id
    private String oldUserAdsId;
    /**
     * Named by position but read from the JSON keys b1 to b5, and toString prints them under those
     * same keys.
     */
    private String firstSlot;
    private String secondSlot;
    private String thirdSlot;
    private String fourthSlot;
    private String fifthSlot;

    private String extra;

    @NonNull
    @Override
    public String toString() {
        return "{"
            + "id:" + id
            + ",adsPlatform:" + adsPlatform
            + ",newUserAdsId:" + newUserAdsId
            + ",oldUserAdsId:" + oldUserAdsId
            + ",b1:" + firstSlot
            + ",b2:" + secondSlot
            + ",b3:" + thirdSlot
            + ",b4:" + fourthSlot
            + ",b5:" + fifthSlot
            + ",extra:" + extra
            + "}";
    }

    /**
     * Returns null only for a null object; any key missing from a non-null object becomes an empty
     * string rather than null.
     */
    public static AdInfo3 parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        AdInfo3 bean = new AdInfo3();
        bean.id = json.optString("id");
        bean.adsPlatform = json.optString("adsPlatform");
        bean.newUserAdsId = json.optString("newUserAdsId");
        bean.oldUserAdsId = json.optString("oldUserAdsId");
        bean.firstSlot = json.optString("b1");
        bean.secondSlot = json.optString("b2");
        bean.thirdSlot = json.optString("b3");
        bean.fourthSlot = json.optString("b4");
        bean.fifthSlot = json.optString("b5");
        bean.extra = json.optString("extra");
        return bean;
    }

    public String getFourthSlot() {
        return fourthSlot;
    }

    public String getExtra() {
        return extra;
    }

    public String getId() {
        return id;
    }

    /**
     * An empty id falls back to the other, so if only oldUserAdsId is set it is returned without
     * asking SdkInitHelper, and if both are empty the empty old id is returned. Only with both ids
     * present does isWithinFirstDay() choose new over old.
     */
    public String pickAdsId() {
        if (TextUtils.isEmpty(newUserAdsId)) {
            return oldUserAdsId;
        }
        if (TextUtils.isEmpty(oldUserAdsId)) {
            return newUserAdsId;
        }
        return SdkInitHelper.isWithinFirstDay() ? newUserAdsId : oldUserAdsId;
    }

    public String getOldUserAdsId() {
        return oldUserAdsId;
    }

    public String getFifthSlot() {
        return fifthSlot;
    }

    public String getSecondSlot() {
        return secondSlot;
    }

    public String getFirstSlot() {
        return firstSlot;
    }

    public String getAdsPlatform() {
        return adsPlatform;
    }

    public String getThirdSlot() {
        return thirdSlot;
    }

    public String getNewUserAdsId() {
        return newUserAdsId;
    }

    /**
     * 广告平台是否为 1、4、7 之一
     */
    public boolean isSpecialPlatform() {
        // Exact string comparison, so values such as " 1" or "01" do not match, and a null
        // platform gives false.
        return "1".equals(adsPlatform) || "4".equals(adsPlatform) || "7".equals(adsPlatform);
    }
}
