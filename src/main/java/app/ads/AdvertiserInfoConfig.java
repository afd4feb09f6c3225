package app.ads;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Where to read the advertiser behind a loaded ad: for each SDK version and ad type code, the chain
 * of fields or getters that leads from the SDK's ad object to its ad data.
 */
public class AdvertiserInfoConfig {

    public boolean enabled;
    public SdkConfigs sdkConfigs;

    /**
     * Invalid JSON gives null, so capture counts as off.
     */
    public static AdvertiserInfoConfig parse(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(data);
            AdvertiserInfoConfig config = new AdvertiserInfoConfig();
            config.enabled = json.optInt("switch") == 1;
            config.sdkConfigs = SdkConfigs.parse(json.optJSONArray("sdk_configs"));
            return config;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Follows the path configured for the SDK version and ad type from an SDK's ad object to its
     * ad data, and reads the advertiser from it (fields or getters named corporationName,
     * productName, adDescription, appName and appPackageName). Null when no path is configured,
     * the path breaks, or the data names no advertiser.
     */
    public com.to.base.network2.AdInfo2 capture(String sdkVersion, String adType, Object adObject) {
        SdkConfigEntry entry = sdkConfigs == null ? null : sdkConfigs.findEntry(sdkVersion, adType);
        if (entry == null || entry.steps.isEmpty() || adObject == null) {
            return null;
        }
        Object data = adObject;
        try {
            for (PathStep step : entry.steps) {
                Class<?> clz = TextUtils.isEmpty(step.className) ? data.getClass() : Class.forName(step.className);
                if (TextUtils.isEmpty(step.methodName)) {
                    Field field = clz.getDeclaredField(step.fieldName);
                    field.setAccessible(true);
                    data = field.get(data);
                } else {
                    Method method = clz.getMethod(step.methodName);
                    method.setAccessible(true);
                    data = method.invoke(data);
                }
                if (data == null) {
                    return null;
                }
            }
        } catch (Exception e) {
            return null;
        }
        com.to.base.network2.AdInfo2 info = new com.to.base.network2.AdInfo2();
        info.source = readText(data, "corporationName");
        info.title = readText(data, "productName");
        info.description = readText(data, "adDescription");
        info.appName = readText(data, "appName");
        info.packageName = readText(data, "appPackageName");
        if (info.source == null && info.title == null && info.description == null
                && info.appName == null && info.packageName == null) {
            return null;
        }
        return info;
    }

    private static String readText(Object data, String name) {
        try {
            Field field = data.getClass().getDeclaredField(name);
            field.setAccessible(true);
            Object value = field.get(data);
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
        }
        try {
            Method getter = data.getClass().getMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1));
            Object value = getter.invoke(data);
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static class SdkConfigs {
        private final Map<String, SdkConfigEntry> entries = new HashMap<>();

        static SdkConfigs parse(JSONArray array) {
            if (array == null) {
                return null;
            }
            SdkConfigs configs = new SdkConfigs();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                SdkConfigEntry entry = new SdkConfigEntry();
                JSONArray steps = item.optJSONArray("steps");
                if (steps != null) {
                    for (int j = 0; j < steps.length(); j++) {
                        JSONObject step = steps.optJSONObject(j);
                        if (step != null) {
                            PathStep pathStep = new PathStep();
                            pathStep.className = step.optString("class");
                            pathStep.methodName = step.optString("method");
                            pathStep.fieldName = step.optString("field");
                            entry.steps.add(pathStep);
                        }
                    }
                }
                configs.entries.put(key(item.optString("sdk_version"), item.optString("ad_type")), entry);
            }
            return configs;
        }

        public SdkConfigEntry findEntry(String sdkVersion, String adType) {
            return entries.get(key(sdkVersion, adType));
        }

        private static String key(String sdkVersion, String adType) {
            return sdkVersion + "#" + adType;
        }
    }

    public static class SdkConfigEntry {
        public List<PathStep> steps = new ArrayList<>();
    }

    /**
     * One step: a getter when methodName is set, else a field; className names the class to look
     * it up in, or the current object's class when empty.
     */
    public static class PathStep {
        public String className;
        public String methodName;
        public String fieldName;
    }
}
