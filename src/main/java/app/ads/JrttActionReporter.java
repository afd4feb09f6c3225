package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.base.common.Logger;
import com.app.base.common.SpHelper;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;

/**
 * 初始化今日头条回传SDK并上报事件
 */
public final class JrttActionReporter extends PhonePermissionChecker {

    private static final String LOG_TAG = "ACTION_SDK_JRTT";

    public JrttActionReporter(ActionConfig actionConfig) {
        super(actionConfig);
    }

    @Override
    public void onInit(boolean last) {
        if (tag) {
            Logger.debug("ToSdk", "TO_ACTION", LOG_TAG, "已经初始化!");
            return;
        }

        if (last && !hasPhoneStatePermission()) {
            return;
        }

        if (TextUtils.isEmpty(config.appId)) {
            Logger.debug("ToSdk", "TO_ACTION", LOG_TAG, "今日头条appId为空!");
            postEvent(false, "今日头条appId为空!");
            return;
        }

        try {
            Logger.debug("ToSdk", "TO_ACTION", LOG_TAG, "初始化今日头条回传SDK Begin");
            InitConfig config1 = new InitConfig(config.appId, config.channel);
            config1.setUriConfig(0);
            if (Logger.isEnabled()) {
                config1.setLogger(new ILogger() {
                    @Override
                    public void log(String msg, Throwable throwable) {
                        Logger.debug("AppLog", "TO_ACTION", msg);
                    }
                });
            }
            config1.setAutoStart(true);
            AppLog.init(ActivityStack.getApplication(), config1);
            registerLifecycle(ActivityStack.getApplication());
            Logger.debug("ToSdk", "TO_ACTION", LOG_TAG, "初始化今日头条回传SDK End");
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            Logger.debug("ToSdk", "TO_ACTION", LOG_TAG, e.getMessage());
            postEvent(false, "NoClassDefFoundError，请检查[RangersAppLog-Lite-cn-5.3.0.aar]资源文件是否缺失");
            return;
        }

        tag = true;
        postEvent(true, "");
    }

    @Override
    public void onEventStartApp() {

    }

    @Override
    public void onEventRegister() {
        onInit(false);
        try {
            Logger.debug("ToSdk", "TO_ACTION", LOG_TAG, "onEventRegister");
            GameReportHelper.onEventRegister("wechat", true);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            Logger.debug("ToSdk", "TO_ACTION", LOG_TAG, e.getMessage());
        }
    }

    @Override
    public void onEventPurchase() {
        onInit(false);
        if (SpHelper.getInstance("sp_name_action").getBoolean("sp_key_event_purchase")) {//只上报一次
            Logger.debug("ToSdk", "TO_ACTION", LOG_TAG, "onEventPurchase已经被调用过!");
            return;
        }
        try {
            Logger.debug("ToSdk", "TO_ACTION", LOG_TAG, "onEventPurchase");
            GameReportHelper.onEventPurchase("gift", "flower", "008", 1,
                    "wechat", "¥", true, 1);
            SpHelper.getInstance("sp_name_action").putBoolean2("sp_key_event_purchase", true);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            Logger.debug("ToSdk", "TO_ACTION", LOG_TAG, e.getMessage());
        }
    }

    @Override
    public void onEventActive() {
        onInit(false);
        try {
            if (SpHelper.getInstance("sp_name_action").getBoolean("sp_key_event_active_app")) {//只上报一次
                Logger.debug("ToSdk", "TO_ACTION", LOG_TAG, "onEventActive已经被调用过!");
                return;
            }
            Logger.debug("ToSdk", "TO_ACTION", LOG_TAG, "onEventActive");
            GameReportHelper.onEventLogin("", true);
            SpHelper.getInstance("sp_name_action").putBoolean2("sp_key_event_active_app", true);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            Logger.debug("ToSdk", "TO_ACTION", LOG_TAG, e.getMessage());
        }

    }

    private static void registerLifecycle(Application application) {
        if (application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Logger.debug("ToSdk", "TO_ACTION", "onActivityResumed");
                AppLog.onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Logger.debug("ToSdk", "TO_ACTION", "onActivityPaused");
                AppLog.onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

}
