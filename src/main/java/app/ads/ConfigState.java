package app.ads;

import android.text.TextUtils;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The out-of-app guide config: overall switches ("sw", "guide", "deep_entry", "close_image", true
 * only for exactly 1) and one Info per popup slot, under "slot_N" for slot N. Empty or bad JSON
 * gives null.
 */
public class ConfigState {
    public boolean enabled;
    public boolean guideEnabled;
    public boolean deepEntryEnabled;
    public boolean closeImageEnabled;
    private final SparseArray<Info> slots = new SparseArray<>();

    /** The popup text and style of one slot. */
    public static class Info {
        public boolean enabled;
        public boolean dismissible;
        public String[] titleTexts;
        public String[] descriptions;
        public String[] warningTexts;
        public String[] actionTexts;
        public int styleDefault;
        public int styleFirstDay;
    }

    public Info getInfo(int slot) {
        return slots.get(slot);
    }

    public static ConfigState parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            ConfigState state = new ConfigState();
            state.enabled = obj.optInt("sw") == 1;
            state.guideEnabled = obj.optInt("guide") == 1;
            state.deepEntryEnabled = obj.optInt("deep_entry") == 1;
            state.closeImageEnabled = obj.optInt("close_image") == 1;
            java.util.Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!key.startsWith("slot_")) {
                    continue;
                }
                JSONObject slot = obj.optJSONObject(key);
                if (slot == null) {
                    continue;
                }
                try {
                    state.slots.put(Integer.parseInt(key.substring(5)), parseInfo(slot));
                } catch (NumberFormatException ignored) {
                }
            }
            return state;
        } catch (JSONException e) {
            return null;
        }
    }

    private static Info parseInfo(JSONObject obj) {
        Info info = new Info();
        info.enabled = obj.optInt("sw") == 1;
        info.dismissible = obj.optInt("dismissible") == 1;
        info.titleTexts = strings(obj.optJSONArray("titles"));
        info.descriptions = strings(obj.optJSONArray("descriptions"));
        info.warningTexts = strings(obj.optJSONArray("warnings"));
        info.actionTexts = strings(obj.optJSONArray("actions"));
        info.styleDefault = obj.optInt("style");
        info.styleFirstDay = obj.optInt("style_first_day", info.styleDefault);
        return info;
    }

    private static String[] strings(JSONArray array) {
        if (array == null) {
            return null;
        }
        String[] result = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            result[i] = array.optString(i);
        }
        return result;
    }
}
