/*
 * Decides, from activity lifecycle callbacks, when to start InternalSplashAdActivity as the user
 * comes back into the app. A close-system-dialogs broadcast marks the app as left. The next start
 * of an ordinary activity consumes that mark and launches the splash, unless a suppression rule,
 * the config switch, the network check or the minimum interval blocks it. All state is static and
 * shared by the callbacks, so nothing happens until register runs with the Application.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.app.base.common.Logger;
import com.app.base.common.MachineUtils;
import com.to.tosdk.AdIdHelper;
import com.to.tosdk.SdkComponent;
import com.to.tosdk.SdkExtension;
import com.to.tosdk.activity.InternalSplashAdActivity;

/**
 * 从应用外回来时展示内部开屏广告
 */
public class SplashAdHelper {

    private static final String TAG = "SplashAdHelper";

    /**
     * Latest started activity, compared in onActivityStopped.
     */
    private static Activity currentActivity;
    /**
     * Whether the latest started activity is an SdkExtension; the next start reads it as
     * lastExternal.
     */
    private static boolean isExternalActivity;
    /**
     * Count of started activities that are not SdkExtension instances, raised in onActivityStarted
     * and lowered in onActivityStopped.
     */
    private static int startedActivityNum;
    /**
     * Set by CloseSystemDialogReceiver and cleared by the next ordinary activity start that gets
     * past the once-suppression checks.
     */
    private static boolean isOutApp;
    /**
     * Time of the last launch in milliseconds; because it starts at 0, the first return passes the
     * interval check.
     */
    public static long lastShowTime;

    private static boolean disableSwitchSplashOnce;
    private static long disableUntil;
    public static final String EXTRA_DISABLE_SWITCH_SPLASH_ONCE = "disable_switch_splash_once";

    /**
     * The once-flag only counts inside its window. If it is set at t=0, a start at 5000 ms is
     * suppressed and a start at 9000 ms is not.
     */
    private static boolean isDisableSwitchSplashOnce() {
        if (System.currentTimeMillis() < disableUntil) {
            return disableSwitchSplashOnce;
        }
        return false;
    }

    public static void setDisableSwitchSplashOnce(boolean disableSwitchSplashOnce) {
        SplashAdHelper.disableSwitchSplashOnce = disableSwitchSplashOnce;
        if (SplashAdHelper.disableSwitchSplashOnce) {
            // Opens an 8000 ms window. Setting false leaves the window open but makes the check
            // return false.
            disableUntil = System.currentTimeMillis() + 8000;
        }
    }


    public static void setCallback(SplashCallback callback) {
        SplashAdHelper.callback = callback;
    }

    public static SplashCallback callback;


    public static void register(Application application) {
        registerCloseDialogReceiver(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Logger.info(TAG, "onActivityStarted " + activity.getLocalClassName()
                        , "sIsOutApp", isOutApp
                        , "sStartedActivityNum", startedActivityNum);
                boolean lastExternal = isExternalActivity;
                currentActivity = activity;
                isExternalActivity = (activity instanceof SdkExtension);
                if (isExternalActivity) {
                    Logger.info(TAG, "onActivityStarted", "当前是端外界面不展示");
                    return;
                }
                // Counted before the suppression checks, so every counted start has a matching
                // decrement in onActivityStopped.
                startedActivityNum++;
                if (isDisableSwitchSplashOnce()) {
                    Logger.info(TAG, "onActivityStarted", "isDisableSwitchSplashOnce true 不显示");
                    // Clearing the flag makes the suppression apply to one start only.
                    disableSwitchSplashOnce = false;
                    return;
                }
                Intent intent = activity.getIntent();
                if (intent != null) {
                    boolean disableOnce = intent.getBooleanExtra(EXTRA_DISABLE_SWITCH_SPLASH_ONCE, false);
                    Logger.info(TAG, "onActivityStarted", "DISABLE_SWITCH_SPLASH_ONCE", disableOnce);
                    if (disableOnce) {
                        // Written back to the activity's own intent, so a later restart of the
                        // same activity is not suppressed again.
                        intent.putExtra(EXTRA_DISABLE_SWITCH_SPLASH_ONCE, false);
                        Logger.info(TAG, "onActivityStarted", "DISABLE_SWITCH_SPLASH_ONCE 不展示");
                        return;
                    }
                }
                // Consumed before the remaining checks, so one broadcast leads to at most one
                // evaluation, whether or not the splash is shown.
                boolean tmpIsOutApp = isOutApp;
                isOutApp = false;
                if (!tmpIsOutApp) {
                    Logger.info(TAG, "onActivityStarted", "not sIsOutApp 不是从应用外回来");
                    return;
                }
                if (lastExternal) {
                    Logger.info(TAG, "onActivityStarted", "从端外界面回来时不展示");
                    return;
                }
                if (AdIdHelper.isAdSdkPackage(activity.getLocalClassName())) {
                    Logger.info(TAG, "onActivityStarted", "广告界面不展示");
                    return;
                }
                if (activity instanceof SdkComponent) {
                    Logger.info(TAG, "实现了INoInternalSplashAd 不展示");
                    return;
                }
                // This start is already counted, so a value above 1 means another ordinary
                // activity is still started.
                if (startedActivityNum > 1) {
                    Logger.info(TAG, "在当前界面前已存在startedActivity 不展示");
                    return;
                }
                // Requires a loaded withdraw config with internalSplashAdSwitch on and a working
                // network.
                if (RemoteConfigManager.getWithdrawConfig() == null || !RemoteConfigManager.getWithdrawConfig().internalSplashAdSwitch || !MachineUtils.isNetworkOk(activity)) {
                    Logger.info(TAG, "配置开关或网络环境不符合条件");
                    return;
                }

                // internalSplashAdInterval is in seconds. With 30, a return 20000 ms after the
                // last launch is refused, and a return after 30000 ms launches.
                if (System.currentTimeMillis() - lastShowTime >= RemoteConfigManager.getWithdrawConfig().internalSplashAdInterval * 1000) {
                    lastShowTime = System.currentTimeMillis();
                    Logger.info(TAG, "通过所有条件", "show InternalSplashAd");
                    InternalSplashAdActivity.start(activity);
                } else {
                    Logger.info(TAG, "时间间隔不符合展示条件", System.currentTimeMillis() - lastShowTime);
                }
            }


            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                Logger.info(TAG, "onActivityStopped " + activity.getLocalClassName());
                // The external flag is cleared only when the stopping external activity is the
                // latest one started.
                if (activity instanceof SdkExtension && activity == currentActivity) {
                    isExternalActivity = false;
                }
                //启动了外界面不计入startedActivityNum里面
                if (activity instanceof SdkExtension) {
                    return;
                }
                startedActivityNum--;
                // Clamped at zero so that stops without a counted start cannot make the count
                // negative.
                if (startedActivityNum < 0) {
                    startedActivityNum = 0;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * 注册系统弹框关闭广播，用以判断是否离开了应用
     *
     * @param context 应用上下文
     */
    private static void registerCloseDialogReceiver(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        CloseSystemDialogReceiver receiver = new CloseSystemDialogReceiver();
        // Registered with the context passed to register and not unregistered in this class.
        context.registerReceiver(receiver, filter);
    }

    /**
     * 系统关闭弹框的广播类
     */
    public static class CloseSystemDialogReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getAction();
            Logger.info(TAG, "onReceive: action: " + reason);
            // The next ordinary activity start reads and clears this mark.
            if (reason.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                isOutApp = true;
            }
        }
    }

    public interface SplashCallback {

        void onShow(Activity activity);

        void onSkip(String text);
    }

}
