/*
 * Parses a JSON config string into two ad switches held in a static snapshot; both getters read
 * false until parse has run.
 */
package app.ads;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSettings {

    private static Settings2 settings;

    public static void parse(String config) {
        settings = new Settings2();

        try {
            JSONObject item = new JSONObject(config);
            // optInt yields 0 for a missing or non-numeric key, so only a value of exactly 1 turns
            // a switch on; on malformed JSON the fresh snapshot keeps both switches false.
            settings.rewardAdEnabled = item.optInt("funcUseRewardAd") == 1;
            settings.outVideo = item.optInt("outVideo") == 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static boolean isOutVideo() {
        return settings != null && settings.outVideo;
    }

    public static boolean isRewardAdEnabled() {
        return settings != null && settings.rewardAdEnabled;
    }

    private static class Settings2 {
        public boolean rewardAdEnabled;
        public boolean outVideo;
    }
}
