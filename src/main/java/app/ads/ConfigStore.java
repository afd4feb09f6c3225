package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app config kept in the "app_config" preferences (AppConfigManager holds one).
 */
public class ConfigStore {
    private final SharedPreferences prefs;

    public ConfigStore(Context context) {
        prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    /** A stored value, or "" when there is none. */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    /** Drops every stored value. */
    public void clearCache() {
        prefs.edit().clear().apply();
    }

    /** Writes pending changes to disk now. */
    public void flushCache() {
        prefs.edit().commit();
    }
}
