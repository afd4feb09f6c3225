package app.ads;

import android.content.Context;

import com.to.tosdk.ChannelParser;

/**
 * Reads the app's feature switch and secrets from the app config (AppConfigManager's ConfigStore)
 * and its channel from the APK. Missing values read as "" (and the feature as off).
 */
public final class AppConfigHolder {
    private static volatile AppConfigHolder instance;

    private final Context context;
    private final ConfigStore store;

    private AppConfigHolder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.store = AppConfigManager.getInstance(this.context).getConfig();
    }

    public static AppConfigHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (AppConfigHolder.class) {
                if (instance == null) {
                    instance = new AppConfigHolder(context);
                }
            }
        }
        return instance;
    }

    public boolean isFeatureEnabled() {
        return "1".equals(store.getString("feature_enabled"));
    }

    public String getChannel() {
        String channel = ChannelParser.getSubChannel(context);
        return channel != null ? channel : "";
    }

    public String getSecret() {
        return store.getString("secret");
    }

    public String getSecretFor(String channel) {
        return store.getString("secret_" + channel);
    }

    public String getSecretKeyFor(String secretKey) {
        return store.getString(secretKey);
    }
}
