/*
 * Carries an ad's JSON data, plus deprecated string fields for position, ID, name, URL and type.
 */
package app.ads;

import org.json.JSONObject;

public final class AdInfo4 {

    public JSONObject jsonData;

    @Deprecated
    public String adPosition;
    @Deprecated
    public String adId;
    @Deprecated
    public String adName;
    @Deprecated
    public String adUrl;
    @Deprecated
    public String adType;
}
