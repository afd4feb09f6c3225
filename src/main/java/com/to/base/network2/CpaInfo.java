/*
 * Reads the "cpa" field from a JSON string and exposes it as a flag; empty or malformed input
 * gives null instead of an instance.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CpaInfo {
    private String cpa;

    public boolean isCpa() {
        // Only the exact string "1" counts as true; a missing field comes back from optString as
        // an empty string, so it reads as false.
        return "1".equals(cpa);
    }

    public static CpaInfo parse(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            CpaInfo cpaInfo = new CpaInfo();
            cpaInfo.cpa = jsonObject.optString("cpa");
            return cpaInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
