/*
 * Checks a permission tip switch in the cached SDK settings each time an activity starts, and when
 * it is on, asks the topmost started activity to show a service suspension dialog. register
 * installs the lifecycle hook on the application, and only onActivityStarted does any work.
 * showFragmentIfForeground can also be called directly.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.to.base.network2.AppSettingsConfig;

/**
 * 在应用回到前台时检查权限开关
 */
public class ForegroundMonitor {

    /**
     * Each call adds another callback to the application, and so another check on every activity
     * start.
     */
    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                showFragmentIfForeground();
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * False while no settings have been cached.
     */
    public static boolean isEnabled() {
        AppSettingsConfig configCache = SdkConfigManager.configCache;
        return configCache != null && configCache.isPermissionTopTipsSw();
    }

    /**
     * 开关打开时在栈顶的FragmentActivity上显示服务中断Fragment
     */
    public static boolean showFragmentIfForeground() {
        // Returns true once the dialog is posted to the UI thread, before it is shown; false when
        // the switch is off or the top activity is missing or not a FragmentActivity.
        if (isEnabled()) {
            final Activity activity = ActivityStack.getInstance().getTopStartedActivity();
            if (activity instanceof FragmentActivity) {
                // Posting lets callers on any thread use this, since the fragment manager has to
                // be used on the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                        ServiceSuspensionDialog.show3(fm);
                    }
                });
                return true;
            }
        }
        return false;
    }
}
