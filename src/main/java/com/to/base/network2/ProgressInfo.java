/*
 * Reads a current and a target progress value from a JSON string into a mutable holder, returning
 * null for empty or malformed text.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgressInfo {
    private double curProgress;
    private double targetProgress;

    public double getCurProgress() {
        return curProgress;
    }

    public double getTargetProgress() {
        return targetProgress;
    }

    public void setCurProgress(double curProgress) {
        this.curProgress = curProgress;
    }

    public void setTargetProgress(double targetProgress) {
        this.targetProgress = targetProgress;
    }

    public static ProgressInfo parse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            ProgressInfo bean = new ProgressInfo();
            // The JSON keys end in Value while the fields do not; optDouble gives NaN for a
            // missing or non-numeric key, so a missing target makes current/target NaN as well.
            bean.setCurProgress(json.optDouble("curProgressValue"));
            bean.setTargetProgress(json.optDouble("targetProgressValue"));
            return bean;
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return null;
    }
}
