package app.ads;

import org.json.JSONArray;

/**
 * What the advertiser-info resolvers (JsonFieldResolver, JsonFieldResolver2) read besides the ad's
 * JSON: the keys to pull out of it (extras).
 */
public class DeviceIdInfo {
    public JSONArray extras;
}
