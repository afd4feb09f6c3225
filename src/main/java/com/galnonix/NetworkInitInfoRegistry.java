/*
 * Maps each sourceType to the initialization info its network SDK needs, filled from a JSON object
 * whose keys are source types. loadConfig merges: parsed keys replace their entries, other entries
 * are kept, and a key whose info NetworkSDKInitInfo.parse rejects leaves any earlier entry in
 * place.
 */
package com.galnonix;

import android.text.TextUtils;

import com.galnonix.api.NetworkSDKInitInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad network initialization info registry
 */
public class NetworkInitInfoRegistry {

    private Map<String, NetworkSDKInitInfo> infos = new HashMap<>();

    private NetworkInitInfoRegistry() {
    }

    public static NetworkInitInfoRegistry getInstance() {
        return RegistryHolder.INSTANCE;
    }

    public NetworkSDKInitInfo getInfo(String sourceType) {
        if (null == infos || TextUtils.isEmpty(sourceType)) {
            return null;
        }
        return infos.get(sourceType);
    }

    public void loadConfig(String jsonConfig) {
        try {
            // Text that is not a JSON object throws here, before any entry is touched, so the map
            // stays as it was.
            JSONObject networkInfos = new JSONObject(jsonConfig);
            Iterator<String> sourceTypes = networkInfos.keys();
            while (sourceTypes.hasNext()) {
                String sourceType = sourceTypes.next();
                JSONObject infoJson = networkInfos.optJSONObject(sourceType);
                NetworkSDKInitInfo info = NetworkSDKInitInfo.parse(sourceType, infoJson);
                if (null != info) {
                    infos.put(sourceType, info);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Static inner class for lazy loading
    static final class RegistryHolder {
        static final NetworkInitInfoRegistry INSTANCE = new NetworkInitInfoRegistry();
    }
}
