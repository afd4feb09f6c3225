/*
 * Parses a JSON string into an on/off switch, a count and an interval; a malformed string is
 * swallowed, leaving the defaults false, 0 and 0.
 */
package app.ads;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSwitchConfig {
    public int count;
    public int interval;
    public boolean switchOn;

    public static AdSwitchConfig parse(String data) {
        AdSwitchConfig switchConfig = new AdSwitchConfig();
        try {
            JSONObject json = new JSONObject(data);
            // Only a value of exactly 1 turns the switch on, so 0, 2 or a missing key all leave it
            // off.
            switchConfig.switchOn = json.optInt("switch") == 1;
            switchConfig.count = json.optInt("count");
            switchConfig.interval = json.optInt("interval");
        } catch (JSONException e) {
        }
        return switchConfig;
    }
}
