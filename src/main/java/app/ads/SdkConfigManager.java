/*
 * Keeps app settings in static fields. loadConfig first restores the last saved settings from
 * shared preferences, then fetches fresh ones; a fetch that parses replaces the cache and saves
 * the raw data for the next start. configLoaded becomes true after either outcome, and the getters
 * read the cache, returning null until any settings exist. fetchConfig separately fetches user
 * info and stores it in ConfigHolder2.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.to.base.network2.AppSettingsConfig;
import com.to.base.network2.Callback2;
import com.to.base.network2.PlatformApi;
import com.to.base.network2.UserInfo;

public class SdkConfigManager {
    /**
     * Shared static cache; stays null if neither the stored data nor the fetched data parses.
     */
    public static AppSettingsConfig configCache;

    /**
     * Marks that a fetch attempt finished, not that it succeeded.
     */
    public static boolean configLoaded;

    public static String getAppKey() {
        AppSettingsConfig param = configCache;
        return param == null ? null : param.getWxAppKey();
    }

    public static String getAppId() {
        AppSettingsConfig param = configCache;
        return param == null ? null : param.getWxAppId();
    }


    public static void fetchConfig() {
        PlatformApi.fetchSysUserInfo(new Callback2<String>() {
            @Override
            public void onSuccess(int code, String dataStr) {
                UserInfo userInfo = UserInfo.parse(dataStr);
                // Unparsable user data is dropped, and failures are ignored.
                if (userInfo != null) {
                    ConfigHolder2.getInstance().saveUserInfo(userInfo);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    public static void loadConfig(Context context, final Callback2<String> callback) {
        final SharedPreferences sp = context.getSharedPreferences("sp_name_tosdk", Context.MODE_PRIVATE);
        String cacheData = sp.getString("sp_key_app_config_info", null);
        // Restoring the cache before the network call lets the getters answer from the previous
        // session while the fetch is pending.
        if (!TextUtils.isEmpty(cacheData)) {
            configCache = AppSettingsConfig.fromJson(cacheData);
        }
        PlatformApi.fetchPayAppConfig(new Callback2<String>() {
            @Override
            public void onSuccess(int code, String data) {
                AppSettingsConfig config = AppSettingsConfig.fromJson(data);
                // A reply that fails to parse keeps the cached config and does not overwrite the
                // stored copy.
                if (config != null) {
                    configCache = config;
                    sp.edit().putString("sp_key_app_config_info", data).apply();
                }
                // On success, the foreground UI check, lifecycle registration and config check run
                // in that order before the caller's callback. The failure path runs only the
                // config check.
                configLoaded = true;
                ForegroundMonitor.showFragmentIfForeground();
                ForegroundMonitor.register(ActivityStack.getApplication());
                WxConfigChecker.checkWxConfig();
                // The callback is optional; passing null skips notification.
                if (callback != null) {
                    callback.onSuccess(code, data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                configLoaded = true;
                WxConfigChecker.checkWxConfig();
                if (callback != null) {
                    callback.onFailure(code, message);
                }
            }
        });
    }

}
