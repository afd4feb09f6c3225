/*
 * Static holder for a feed configuration parsed from one JSON document. load reads the "nodes"
 * array into AdItem entries and three nested objects into AdFlags for the main, popup and bottom
 * placements. The getters return whatever the last load produced. Parse errors are printed and
 * swallowed: a bad nested object yields null for that config, and a bad item is skipped.
 */
package app.ads;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedConfig {
    private static List<AdItem> feedItems;
    private static AdFlags mainConfig;
    private static AdFlags popupConfig;
    private static AdFlags bottomConfig;

    public static void load(String json) {
        try {
            // If the root text is not valid JSON, nothing is reassigned and the values from an
            // earlier load stay.
            JSONObject root = new JSONObject(json);
            // optString returns "" for a missing key. Parsing "" then throws inside the helper,
            // which leaves an empty item list or a null config.
            parseFeedItems(root.optString("nodes"));
            mainConfig = parseConfig(root.optString("main_item"));
            popupConfig = parseConfig(root.optString("feeds_popup"));
            bottomConfig = parseConfig(root.optString("feeds_bottom"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flags are true only when the field equals 1, and missing ints become 0. "nodes" is required:
     * a missing array or a non-numeric entry makes the whole config null.
     */
    private static AdFlags parseConfig(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            AdFlags config = new AdFlags();
            config.enabled = obj.optInt("sw") == 1;
            config.mobileAuto = obj.optInt("mobile_auto") == 1;
            config.timeInterval = obj.optInt("time_interval");
            config.triggerInterval = obj.optInt("trigger_interval");
            config.count = obj.optInt("count");
            JSONArray nodes = obj.getJSONArray("nodes");
            config.nodes = new int[nodes.length()];
            for(int i=0; i<nodes.length(); i++){
                config.nodes[i] = nodes.getInt(i);
            }
            return config;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    private static void parseFeedItems(String json) {
        // The list is replaced before parsing, so a failed parse leaves an empty list rather than
        // the previous items.
        feedItems = new ArrayList<>();
        try {
            JSONArray nodes = new JSONArray(json);
            for(int i=0; i<nodes.length(); i++){
                // Each element is read as text and parsed on its own, so an element that is not a
                // JSON object is dropped while the rest are kept.
                AdItem item = parseFeedItem(nodes.getString(i));
                if(item != null){
                    feedItems.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static AdItem parseFeedItem(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            AdItem item = new AdItem();
            // Missing keys default to 0 or "" through the opt accessors, so an item is rejected
            // only when its text is not a JSON object.
            item.kind = obj.optInt("id");
            item.name = obj.optString("title");
            item.payload = obj.optString("subtitle");
            item.url = obj.optString("url");
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    @Nullable
    public static AdFlags getMainConfig() {
        return mainConfig;
    }

    @Nullable
    public static AdFlags getPopupConfig() {
        return popupConfig;
    }

    @Nullable
    public static AdFlags getBottomConfig() {
        return bottomConfig;
    }

    @Nullable
    public static List<AdItem> getFeedItems() {
        return feedItems;
    }
}
