/*
 * Parses a JSON object into two integer lists taken from its "internal" and "external" arrays. A
 * list stays null when its key is missing or is not an array, and a JSONException from malformed
 * input is swallowed, so parse always returns an object, possibly with both lists null.
 */
package app.ads;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigIds {
    public List<Integer> internalIds;
    public List<Integer> externalIds;

    public static AdConfigIds parse(String json) {
        AdConfigIds ids = new AdConfigIds();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.optJSONArray("internal");
            if (jsonArray != null) {
                ids.internalIds = new ArrayList<>();
                for (int i = 0, len = jsonArray.length(); i < len; ++i) {
                    // optInt returns 0 for an entry that is not a number, so such entries are kept
                    // as 0 rather than skipped.
                    int id = jsonArray.optInt(i);
                    ids.internalIds.add(id);
                }
            }

            JSONArray jsonArray1 = jsonObject.optJSONArray("external");
            if (jsonArray1 != null) {
                ids.externalIds = new ArrayList<>();
                for (int i = 0, len = jsonArray1.length(); i < len; ++i) {
                    int id = jsonArray1.optInt(i);
                    ids.externalIds.add(id);
                }
            }
        } catch (JSONException e) {
        }
        return ids;
    }
}
