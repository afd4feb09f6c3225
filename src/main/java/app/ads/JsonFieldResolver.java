/*
 * Finds ad data inside a live object graph by reflection. resolve takes a class-name prefix and an
 * input name from the places config, gets a root object for that name from the app data, and
 * passes the key list from the device info extras to searchFor. searchFor walks fields depth first
 * through objects whose class names start with the prefix, and from the first JSONObject field
 * that yields any configured value it builds an AdInfo4 whose JSON holds those values under their
 * keys.
 */
package app.ads;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 按配置下发的places信息, 通过反射从对象字段中查找广告信息
 */
public final class JsonFieldResolver extends JsonParserBase {

    public static AdInfo4 resolve(JSONObject places, DeviceIdInfo deviceInfo, String appData) {
        String classPrefix = places.optString("pre");
        String inputName = places.optString("in_na");
        Object adObj = JsonParserBase.resolveValue(inputName, appData);
        JSONArray mapJson = deviceInfo.extras;
        return searchFor(adObj, "", classPrefix, places, mapJson);
    }

    /**
     * 遍历类名以prefix开头的对象, 并从中找到包含广告信息的值
     */
    private static AdInfo4 searchFor(Object obj, String visitedPath, String prefix, JSONObject places, JSONArray mapJson) {
        // Null, or a class outside the prefix, ends this branch; an empty prefix lets every class
        // through.
        if (obj == null) {
            return null;
        }
        String objClassName = obj.getClass().getName();
        if (!objClassName.startsWith(prefix)) {
            return null;
        }
        // visitedPath is a string passed down per call, so it only records the classes on the
        // current chain and stops cycles along it, not repeats across sibling branches.
        visitedPath += obj.getClass().getName() + ",";
        try {
            List<Field> fields = new ArrayList<>();
            JsonParserBase.collectFields(obj.getClass(), fields);
            int size = fields.size();
            Field[] fieldArray = new Field[size];
            fields.toArray(fieldArray);
            if (size == 0) {
                return null;
            }
            for (int i = 0; i < size; i++) {
                Field field = fieldArray[i];
                field.setAccessible(true);
                Object fieldValue = field.get(obj);
                if (fieldValue == null) {
                    continue;
                }
                // For each key k in mapJson, places[k] is a colon path into this JSONObject, or
                // "all" to store its whole text under k. E.g. places {"t":"data:title"} and field
                // {"data":{"title":"Hi"}} give {"t":"Hi"}.
                if (fieldValue instanceof JSONObject) {
                    try {
                        String all = "";
                        JSONObject json = new JSONObject();
                        for (int j = 0; j < mapJson.length(); j++) {
                            String k = mapJson.optString(j);
                            String value = places.optString(k);
                            if (TextUtils.equals(value, "all")) {
                                all = k;
                                continue;
                            }
                            String str = JsonFieldResolver.getValueByPath(value, (JSONObject) fieldValue);
                            if (!TextUtils.isEmpty(str)) {
                                json.put(k, str);
                            }
                        }
                        // The "all" key is added only when some other key found a value; otherwise
                        // this JSONObject is passed over and the search goes on.
                        if (json.length() != 0) {
                            AdInfo4 adInfo4 = new AdInfo4();
                            if (!TextUtils.isEmpty(all)) {
                                json.put(all, fieldValue.toString());
                            }
                            adInfo4.jsonData = json;
                            return adInfo4;
                        }
                    } catch (Throwable th) {
                    }
                    // Whether it yielded nothing or threw, a JSONObject field is never searched
                    // into; the next field is tried.
                    continue;
                }
                // A field whose class already appears on the current path is not entered again.
                if (!visitedPath.contains(fieldValue.getClass().getName())) {
                    AdInfo4 adInfo4 = JsonFieldResolver.searchFor(fieldValue, visitedPath, prefix, places, mapJson);
                    if (adInfo4 != null) {
                        return adInfo4;
                    }
                }
            }
        } catch (Throwable e) {
            // A reflection failure, such as a field that cannot be made accessible, abandons this
            // whole object and its remaining fields.
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * "a:b:c" reads root.a.b and returns its "c" string; a missing step makes optJSONObject return
     * null and the resulting exception gives "", as does a missing last key.
     */
    private static String getValueByPath(String pathStr, JSONObject rootJson) {
        try {
            String[] paths = pathStr.split(":");
            JSONObject mapJson = rootJson;
            for (int i = 0; i < paths.length; i++) {
                if (i + 1 == paths.length) {
                    return mapJson.optString(paths[i]);
                }
                mapJson = mapJson.optJSONObject(paths[i]);
            }
        } catch (Throwable th) {
            return "";
        }
        return "";
    }
}
