/*
 * Holds one shared JSON object built from a response body.
 */
package app.ads;

import org.json.JSONObject;

/**
 * 持有解析后的 JSON 配置
 */
public final class ConfigHolder3 {
    public static JSONObject config;

    private static void parseConfig(String body) {
        try {
            config = new JSONObject(body);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
