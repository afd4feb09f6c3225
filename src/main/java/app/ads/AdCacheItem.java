package app.ads;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * The native ad config: whether native ads are on, and the ad spaces that use the first style.
 */
public class AdCacheItem {

    public boolean enabled;
    private final Set<String> adSpaces = new HashSet<>();

    /**
     * Missing keys give false and no spaces; invalid JSON gives null, as if nothing was configured.
     */
    public static AdCacheItem parse(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(data);
            AdCacheItem item = new AdCacheItem();
            item.enabled = json.optInt("switch") == 1;
            JSONArray spaces = json.optJSONArray("ad_spaces");
            if (spaces != null) {
                for (int i = 0; i < spaces.length(); i++) {
                    item.adSpaces.add(spaces.optString(i));
                }
            }
            return item;
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean isAdSpaceValid(String adSpace) {
        return enabled && adSpace != null && adSpaces.contains(adSpace);
    }
}
