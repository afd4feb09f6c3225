// Stand-in for the GDT Action (conversion) SDK's ActionUtils: a registration is logged as a
// REGISTER action (method and success) in GDTAction's in-memory list; no network.
package com.qq.gdt.action;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionUtils {
    private ActionUtils() {
    }

    public static void onRegister(String method, boolean success) {
        JSONObject params = new JSONObject();
        try {
            params.put("method", method);
            params.put("is_success", success);
        } catch (JSONException ignored) {
            // put never fails for a String and a boolean
        }
        GDTAction.logAction("REGISTER", params);
    }
}
