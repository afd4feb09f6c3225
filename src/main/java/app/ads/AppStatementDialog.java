package app.ads;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.to.base.network2.AppSettingsConfig;
import com.to.tosdk.SdkInitConfig;

/**
 * The privacy consent. The SDK start-up asks for it with the application and waits; the splash
 * shows the statement dialog; the user's answer reaches both, and an agreement is kept, so the
 * statement is shown only until the user agrees once.
 */
public class AppStatementDialog {

    private static final String SP_NAME = "to_sdk_app_statement";
    private static final String SP_KEY_AGREED = "sp_key_app_statement_agreed";

    /** A layout of the app's own for the statement dialog; 0 keeps the SDK's layout. */
    public static int layoutRes;
    /** Set once the user has agreed in this process. */
    public static boolean agreed;
    /** True while the statement dialog is on screen. */
    public static boolean isShowing;

    private static TaskCallback startupCallback;

    /**
     * From the SDK start-up: an agreement already given answers at once; otherwise the callback
     * waits for the splash to show the statement.
     */
    public static void show(Application app, SdkInitConfig config, TaskCallback callback) {
        if (isAgreed(app)) {
            agreed = true;
            if (callback != null) {
                callback.onFinish(true);
            }
            return;
        }
        startupCallback = callback;
    }

    /**
     * From the splash: shows the statement unless it was agreed already, and hands the answer to
     * the splash's callback and to the waiting start-up.
     */
    public static void show(FragmentActivity activity, FragmentManager fm, final TaskCallback callback) {
        final Context context = activity.getApplicationContext();
        if (isAgreed(context)) {
            agreed = true;
            if (callback != null) {
                callback.onFinish(true);
            }
            return;
        }
        isShowing = true;
        PrivacyStatementDialog.setStatementCallback(new TaskCallback() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onFinish(boolean success) {
                isShowing = false;
                agreed = true;
                prefs(context).edit().putBoolean(SP_KEY_AGREED, true).apply();
                if (callback != null) {
                    callback.onFinish(success);
                }
                TaskCallback waiting = startupCallback;
                startupCallback = null;
                if (waiting != null) {
                    waiting.onFinish(success);
                }
            }

            @Override
            public void onCancel() {
                isShowing = false;
                if (callback != null) {
                    callback.onCancel();
                }
                if (startupCallback != null) {
                    startupCallback.onCancel();
                }
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onError();
                }
                if (startupCallback != null) {
                    startupCallback.onError();
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
        PrivacyStatementDialog.show2(fm);
    }

    /**
     * The agreement's address from the app config (SdkConfigManager), "" while none has arrived.
     */
    public static String getUserAgreementUrl() {
        AppSettingsConfig config = SdkConfigManager.configCache;
        return config == null || config.getServiceAgreementUrl() == null ? "" : config.getServiceAgreementUrl();
    }

    /**
     * The privacy policy's address from the app config (SdkConfigManager), "" while none has arrived.
     */
    public static String getPrivacyPolicyUrl() {
        AppSettingsConfig config = SdkConfigManager.configCache;
        return config == null || config.getPrivacyAgreementUrl() == null ? "" : config.getPrivacyAgreementUrl();
    }

    /**
     * No custom statement text: the dialog shows its own text with the app's name.
     */
    public static String getDetailText() {
        return "";
    }

    private static boolean isAgreed(Context context) {
        return agreed || prefs(context).getBoolean(SP_KEY_AGREED, false);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
