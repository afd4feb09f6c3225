package app.ads;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 工具类，通过反射在对象图中查找JSON配置并从中提取字段。
 *
 */
public final class JsonFieldResolver2 extends JsonParserBase {


    /**
     * 返回一个包含提取到的JSONObject的对象
     *
     * @param sdkJsonObject 提取规则配置
     * @return 提取结果，未找到时为null
     */
    public static AdInfo4 parseResult(JSONObject sdkJsonObject, DeviceIdInfo deviceIdInfo,String algo) {
        String pre = sdkJsonObject.optString("pre");
        String mena = sdkJsonObject.optString("mena");
        String agu = sdkJsonObject.optString("agu");
        final String wm2 = JsonParserBase.decodeValue(sdkJsonObject.optString("in_na"), algo);
        return findInObjectGraph(wm2, "", pre, mena, agu, sdkJsonObject, deviceIdInfo.extras);
    }

    private static Method[] findMethodsByReturnType(Object obj, String returnType) {
        try {
            Class<?> clz = obj.getClass();
            Method[] declaredMethods = clz.getDeclaredMethods();
            List<Method> result = new ArrayList<>();
            for (Method method : declaredMethods) {
                Type type = method.getGenericReturnType();
                if (type.toString().contains(returnType)) {
                    result.add(method);
                }
            }

            return result.toArray(new Method[]{});
        } catch (Exception e) {
        }
        return null;
    }

    private static AdInfo4 findInObjectGraph(Object obj, String parentTraverseTrace,
            String pre, String mena, String agu, JSONObject sdkJson, JSONArray json) {
        if (obj == null || !obj.getClass().getName().startsWith(pre)) {
            return null;
        }

        // 已遍历过的类名，避免循环引用
        String traverseTrace = parentTraverseTrace + obj.getClass().getName() + ",";

        try {
            List<Field> declaredFields = new ArrayList<Field>();
            collectFields(obj.getClass(), declaredFields);
            int length = declaredFields.size();
            if (length == 0) {
                return null;
            }

            Field[] fields = new Field[length];
            declaredFields.toArray(fields);

            for (Field field : fields) {

                // set accessible
                field.setAccessible(true);
                Object fieldObj = field.get(obj);
                Method[] methods = findMethodsByReturnType(fieldObj, mena);
                if (fieldObj != null && methods != null) {
                    for (Method method : methods) {
                        method.setAccessible(true);
                        try {
                            Object retObj = method.invoke(fieldObj);
                            // 找到原生的配置了
                            if (retObj instanceof JSONObject) {
                                if (!((JSONObject) retObj).has(agu)) {
                                    continue;
                                }
                                // 包含agu键即命中，提取数据。
                                JSONObject jsonObject = new JSONObject();
                                // 根据协议
                                for (int i = 0; i < json.length(); i++) {
                                    String key = json.optString(i);
                                    String value = sdkJson.optString(key);
                                    if (TextUtils.equals(value, "all")) {
                                        jsonObject.put(key, retObj.toString());
                                    } else {
                                        jsonObject.put(key, resolvePath(value, (JSONObject) retObj));
                                    }
                                }

                                AdInfo4 adInfo4 = new AdInfo4();
                                adInfo4.jsonData = jsonObject;
                                return adInfo4;
                            }
                        } catch (Throwable ignored) {
                            // 当前方法调用或提取失败，继续尝试下一个方法
                        }

                    }

                } else {
                    // 再从当前的字段递归 找。
                    if (fieldObj != null && !traverseTrace.contains(fieldObj.getClass().getName())) {
                        AdInfo4 adInfo4 = findInObjectGraph(fieldObj, traverseTrace, pre, mena, agu, sdkJson, json);
                        if (adInfo4 != null) {
                            return adInfo4;
                        }
                    }
                }
            }
        } catch (Throwable thr) {
        }
        return null;
    }

    private static String resolvePath(String value, JSONObject curJsonObject) {
        try {
            String[] paths = value.split(":");
            for (int i = 0; i < paths.length; i++) {
                if (i + 1 == paths.length) {
                    return curJsonObject.optString(paths[i]);
                } else {
                    curJsonObject = curJsonObject.optJSONObject(paths[i]);
                }
            }
        } catch (Throwable ignored) {
        }
        return "";
    }

}
