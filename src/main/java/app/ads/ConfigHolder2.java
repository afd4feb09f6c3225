package app.ads;

import com.to.base.network2.UserInfo;

/**
 * Holds the SDK's app key and the signed-in user's info for the platform API. The user info is
 * kept in the "to_sdk_user_info" preferences, so it survives a restart.
 */
public final class ConfigHolder2 {
    private static final String SP_NAME = "to_sdk_user_info";
    private static final String SP_KEY_USER_INFO = "sp_key_user_info";
    private static volatile ConfigHolder2 instance;

    private volatile String appKey;
    private volatile UserInfo userInfo;
    private volatile boolean userInfoLoaded;

    private ConfigHolder2() {
    }

    public static ConfigHolder2 getInstance() {
        if (instance == null) {
            synchronized (ConfigHolder2.class) {
                if (instance == null) {
                    instance = new ConfigHolder2();
                }
            }
        }
        return instance;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public synchronized void saveUserInfo(UserInfo info) {
        userInfo = info;
        userInfoLoaded = true;
        android.app.Application app = com.lib.common.base.BaseApplication.getInstance();
        if (app != null) {
            app.getSharedPreferences(SP_NAME, android.content.Context.MODE_PRIVATE).edit()
                    .putString(SP_KEY_USER_INFO, info != null ? info.toJson() : null).apply();
        }
    }

    /** The saved user info, or null when none was saved. */
    public synchronized UserInfo getUserInfo() {
        if (!userInfoLoaded) {
            android.app.Application app = com.lib.common.base.BaseApplication.getInstance();
            if (app != null) {
                String json = app.getSharedPreferences(SP_NAME, android.content.Context.MODE_PRIVATE)
                        .getString(SP_KEY_USER_INFO, null);
                if (json != null && userInfo == null) {
                    userInfo = UserInfo.parse(json);
                }
                userInfoLoaded = true;
            }
        }
        return userInfo;
    }
}
