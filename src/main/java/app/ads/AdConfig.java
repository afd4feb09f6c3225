/*
 * Holds ad switches and numbers parsed from a JSON string in one shared static value object, which
 * the static getters read.
 */
package app.ads;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfig {
    private static final AdConfigValues config = new AdConfigValues();

    /**
     * Each successful call overwrites every field, and missing keys read as 0 through optInt, so a
     * missing switch becomes false. For example, parse("{\"sw\":1}") sets swEnabled to true and
     * the other fields to 0. Malformed JSON throws in the constructor, so the error is logged and
     * the earlier values stay as they were.
     */
    protected static void parse(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            config.swEnabled = jo.optInt("sw") == 1;
            config.percent = jo.optInt("percent");
            config.outSwitchEnabled = jo.optInt("out_sw") == 1;
            config.outInterval = jo.optInt("out_interval");
            config.install = jo.optInt("install");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static int getOutInterval() {
        return config.outInterval;
    }

    /**
     * 开关
     */
    public static boolean isSwitchEnabled() {
        return config.swEnabled;
    }

    public static int getPercent() {
        return config.percent;
    }

    /**
     * 外链开关
     */
    public static boolean isOutSwitchEnabled() {
        return config.outSwitchEnabled;
    }

    public static int getInstallValue() {
        return config.install;
    }

    private static class AdConfigValues {
        private boolean swEnabled;
        private int percent;
        private boolean outSwitchEnabled;
        private int outInterval;
        private int install;
    }
}
