/*
 * Static pass-throughs to the AppConfigHolder instance that getInstance returns for the given
 * context, so callers read the feature flag, channel and secrets without keeping that instance;
 * each call fetches it again.
 */
package app.ads;

import android.content.Context;

public class AssetConfigHelper {
    public static boolean isFeatureEnabled(Context context) {
        return AppConfigHolder.getInstance(context).isFeatureEnabled();
    }
    
    public static String getChannel(Context context) {
        return AppConfigHolder.getInstance(context).getChannel();
    }
    
    public static String getSecret(Context context) {
        return AppConfigHolder.getInstance(context).getSecret();
    }
    
    /**
     * The channel string goes through unchanged, and AppConfigHolder decides which secret it maps
     * to.
     */
    public static String getSecretFor(Context context, String channel) {
        return AppConfigHolder.getInstance(context).getSecretFor(channel);
    }
    
    public static String getSecretKeyFor(Context context, String secretKey) {
        return AppConfigHolder.getInstance(context).getSecretKeyFor(secretKey);
    }
}
