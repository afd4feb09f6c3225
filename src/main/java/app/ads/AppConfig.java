package app.ads;

import android.content.Context;

import com.lib.common.base.BaseApplication;

/**
 * App-wide values for the account-sync keep-alive: the account is named after the app's label and
 * typed with its package name.
 */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    /** The sync account's name and type. */
    public static final class AccountInfo {
        private final String accountName;
        private final String accountType;

        AccountInfo(String accountName, String accountType) {
            this.accountName = accountName;
            this.accountType = accountType;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getAccountType() {
            return accountType;
        }
    }

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public AccountInfo getAccountInfo() {
        Context context = BaseApplication.getInstance();
        String name = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        return new AccountInfo(name, context.getPackageName());
    }
}
