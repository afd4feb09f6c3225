/*
 * Loads the ad configuration in two stages: init first applies any copy cached by
 * ValidPeriodCache, then registers a listener that applies and re-caches each fresh result from
 * ConfigListenerHub. parseAndSave splits the JSON into its "appInfo" part for
 * NetworkInitInfoRegistry and its "adSources" part for AdSourceManager.
 */
package com.galnonix;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSourceInitializer {

    private static boolean parseAndSave(String result) {
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        try {
            JSONObject resultObj = new JSONObject(result);
            // Save network config info
            String networkCfgJson = resultObj.optString("appInfo");
            NetworkInitInfoRegistry.getInstance().loadConfig(networkCfgJson);
            // Save ad source config info
            String sourceCfgJson = resultObj.optString("adSources");
            AdSourceManager.getInstance().load(sourceCfgJson);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }


    public static void init(Context context) {
        String result = ValidPeriodCache.getStringOrDefault(context,
                "KEY_AD_SOURCE", null);
        if (!TextUtils.isEmpty(result)) {
            parseAndSave(result);
        }

        ConfigListenerHub.addListener(new ResultCallback<String>() {
            @Override
            public void onResult(int code, String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                parseAndSave(result);
                // Save result
                ValidPeriodCache.put(context, "KEY_AD_SOURCE", result, 0);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
