/*
 * Runs SDK start-up in two phases that share the static appKey field. initSdk runs before the
 * user's consent: it resolves logging, server type and channel, initializes PlatformApi, starts
 * the OAID lookup and activity tracking, and reports version upgrades and base info.
 * initSdkAfterConsent then starts the user-info request, ad configuration, third-party SDKs and
 * event tracking. The config requests pass a null callback, so their results are not observed
 * here.
 */
package com.to.tosdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.anythink.core.api.ATSDK;
import com.lib.sensors.SensorsTracker;
import com.galnonix.api.GALNONIX;
import com.galnonix.api.GalnoNixConfig;
import com.app.base.common.DeviceUtils;
import com.app.base.common.LogcatRecorder;
import com.app.base.common.Logger;
import com.app.base.common.MachineUtils;
import com.app.base.common.ScreenUtils;
import com.app.base.common.SpHelper;
import com.to.base.network2.Callback2;
import com.to.base.network2.EventData;
import com.to.base.network2.HttpUtil;
import com.to.base.network2.PlatformApi;

import app.ads.ActionConfig;
import app.ads.ActivityStack;
import app.ads.RemoteConfigManager;
import app.ads.AdEventDispatcher;
import app.ads.AdEventTracker;
import app.ads.AdManager;
import app.ads.AdManager2;
import app.ads.AdConfigHelper;
import app.ads.AnalyticsEvent;
import app.ads.BaseInfoReport;
import app.ads.ConfigHolder2;
import app.ads.ConfigUpdateTimer;
import app.ads.ProcessAliveUploader;
import app.ads.SdkConfigManager;
import app.ads.SdkFacade;
import app.ads.SdkInitHelper;
import app.ads.SplashAdHelper;
import app.ads.ToSdkChecker;
import app.ads.UMengAgent;
import ads.UserOnlineTimer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 初始化
 */
public class SdkInitializer2 {

    /**
     * Despite its name, this holds the channel resolved in initSdk (debug channel, configured
     * channel or ChannelManager channel); it is null before initSdk and is passed to
     * PlatformApi.init and to initGalnoNix.
     */
    private static String appKey;

    private static void checkAppVersionUpgrade() {
        int versionCode = DeviceUtils.getVersionCode(ActivityStack.getApplication());
        SpHelper sp = SpHelper.getInstance("sp_name_sdk");
        int lastVersionCode = sp.getInt("sp_key_app_version_code");
        // The new code is saved whenever it differs, but the upgrade event fires only when the
        // saved code was above zero. For example, saved 12 and current 13 saves 13 and reports
        // lastVersion "12" and curVersion "13"; a saved code equal to the current one does
        // nothing.
        if (lastVersionCode != versionCode) {
            sp.putInt2("sp_key_app_version_code", versionCode);
            if (lastVersionCode > 0) {
                AnalyticsEvent.create("info_app_upgrade")
                        .addParam("lastVersion", String.valueOf(lastVersionCode))
                        .addParam("curVersion", String.valueOf(versionCode))
                        .report();
            }
        }

    }

    private static void requestInitConfig() {
        // With an empty first argument and a null callback, the request is sent and its outcome is
        // ignored.
        PlatformApi.doDotAction("", new EventData.Builder().setEventId("1000000038").build(), null);
    }

    /**
     * Package-private re-send of the init config request, used by requestUserInfo for new users.
     */
    static void refreshInitConfig() {
        requestInitConfig();
    }

    private static void requestSecondaryConfig() {
        PlatformApi.doDotAction("", new EventData.Builder().setEventId("1000000043").build(), null);
    }

    private static void initAdStrategy() {
        ConfigUpdateTimer.getInstance().scheduleUpdates();
    }

    private static void initMobSdk() {
        AdManager2.getInstance().init();
    }


    private static void initKeyValueStore(Context context) {
        SdkConfigManager.loadConfig(context, null);
    }

    /**
     * 1. initBase
     */
    public static void initSdk(Application application, SdkInitConfig sdkConfig) {
        Logger.info("ToSdk", "initBase");
        ActivityStack.getInstance().setApplication(application);
        // 按 debug/release 模式确定配置值
        int debugServerType = 0;
        int debugLogType = 0;
        String debugChannel = null;
        // Overrides from the debug preferences apply only when the app runs in debug mode;
        // otherwise they stay 0 and null, and the SdkInitConfig values decide.
        if (MachineUtils.isDebugMode(application)) {
            debugServerType = SpHelper.getInstance("sp_name_debug")
                    .getIntOr("sp_key_debug_server_type", 0);
            debugLogType = SpHelper.getInstance("sp_name_debug")
                    .getIntOr("sp_key_debug_log_type", 0);
            debugChannel = SpHelper.getInstance("sp_name_debug").getString("sp_key_debug_channel");
        }
        int serverType = debugServerType;
        // A stored override above 0 wins; otherwise debugMode picks 1 and release picks 3. For
        // example, override 2 gives 2, and override 0 with debugMode false gives 3.
        if (serverType <= 0) {
            serverType = sdkConfig.debugMode ? 1 : 3;
        }
        boolean debugEnabled = false;
        // A log type of 0 or below follows sdkConfig.debugEnabled, 1 forces logging on, and any
        // other value, such as 2, leaves it false and so forces logging off.
        if (debugLogType <= 0) {
            debugEnabled = sdkConfig.debugEnabled;
        } else if (debugLogType == 1) {
            debugEnabled = true;
        }
        Logger.setEnabled(debugEnabled);

        // This local shadows the static appKey: below, a plain appKey means sdkConfig.appKey,
        // while SdkInitializer2.appKey means the channel field.
        String appKey = sdkConfig.appKey;

        // 本地日志录制
        if (sdkConfig.debugEnabled) {
            // Capture follows sdkConfig.debugEnabled, not the resolved flag, so a debug log type
            // override neither starts nor stops it.
            LogcatRecorder.getInstance(application).startCapture();
        }

        // 其他初始化
        ScreenUtils.init(application);
        com.lib.common.utils.ScreenUtils.init(application);
        ConfigHolder2.getInstance().setAppKey(appKey);
        registerLifecycleCallbacks(application);

        // 渠道：debug 优先
        ChannelManager.loadChannelInfo();
        // Channel precedence is the debug channel, then sdkConfig.channel; both of these also
        // become the sub-channel, while the ChannelManager fallback sets no sub-channel.
        if (!TextUtils.isEmpty(debugChannel)) {
            // debug 优先
            SdkInitializer2.appKey = debugChannel;
            ChannelParser.setSubChannel(debugChannel);
        } else if (!TextUtils.isEmpty(sdkConfig.channel)) {
            SdkInitializer2.appKey = sdkConfig.channel;
            ChannelParser.setSubChannel(sdkConfig.channel);
        } else {
            SdkInitializer2.appKey = ChannelManager.getChannel(application);
        }

        // 初始化 PlatformApi
        PlatformApi.init(appKey, serverType, SdkInitializer2.appKey);
        // Runs after PlatformApi.init, which received the app key, server type and resolved
        // channel; a cached OAID reaches PlatformApi.setOaid synchronously within this call.
        initOaid(application);
        // 初始化开屏广告
        if (sdkConfig.splashEnabled) {
            SplashAdHelper.register(application);
        }
        // App 版本升级检测
        checkAppVersionUpgrade();
        // KeyValueStore
        initKeyValueStore(application);
        // 基础信息上报
        ToSdkChecker.check(new BaseInfoReport(appKey));
    }

    /**
     * Called from requestUserInfo after a user-info reply has been parsed.
     */
    static void triggerSecondaryConfig() {

        // 拉取二次配置
        requestSecondaryConfig();
    }

    private static void setWebViewDataSuffix(Application application) {
        // On API 28 and above, each non-main process gets its own WebView data directory: process
        // "pkg:remote" of package "pkg" gets the suffix "pkg:remote", while the main process is
        // left alone; NoSuchMethodError is caught and printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                String processName = Application.getProcessName();
                String packageName = application.getPackageName();
                if (!packageName.equals(processName)) {
                    android.webkit.WebView.setDataDirectorySuffix(processName);
                }
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
            }
        }
    }

    private static void initToponSdk(Application application, String appId, String appKey) {
        Logger.info("ToSdk", "initToponSDK", appId, appKey);
        // Both IDs are required; if either is empty the SDK is skipped and only a log line
        // remains. Debug builds also turn on network logging and the integration check.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Logger.info("ToSdk", "initToponSDK unfinished", "appId or appKey is empty");
            return;
        }
        ATSDK.init(application, appId, appKey);
        if (MachineUtils.isDebugMode(application)) {
            ATSDK.setNetworkLogDebug(true);
            ATSDK.integrationChecking(application);
        }

        Logger.info("ToSdk", "initToponSDK DONE!");
    }

    private static void initAdSdk(String appName) {
        RemoteConfigManager.initConfig();
        RemoteConfigManager.loadConfig(appName, new RemoteConfigManager.ConfigLoadListener() {
            @Override
            public void onConfigApplied(app.ads.SdkConfig2 config) {
                // A null config starts the uploader with 0; onError leaves the uploader unstarted.
                int timeout = config != null ? config.processUploadInterval : 0;
                ProcessAliveUploader.getInstance().start(timeout);
            }

            @Override
            public void onError() {
            }
        });
    }

    private static void initGalnoNix(Application application, String appChannel, SdkInitConfig sdkConfig) {
        // Runs only when galnonixEnabled is set: the app id is sdkConfig.appKey, the user id comes
        // from PlatformApi, and the channel is whatever the caller passes.
        if (sdkConfig.galnonixEnabled) {
            GalnoNixConfig appConfig = new GalnoNixConfig.Builder()
                    .appId(sdkConfig.appKey)
                    .appUserId(PlatformApi.getAppUserId())
                    .channel(appChannel)
                    .logEnable(sdkConfig.debugEnabled)
                    .build();
            GALNONIX.init(application, appConfig);
        }
    }


    /**
     * Create, start, stop and destroy events are forwarded to ActivityStack; resume, pause and
     * save-state events are ignored.
     */
    private static void registerLifecycleCallbacks(Application application) {
        // 注册全局 Activity 生命周期监听
        application.registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStack.getInstance().onActivityCreated(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ActivityStack.getInstance().activityStarted(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                ActivityStack.getInstance().activityStopped(activity);
                ActivityStack.getInstance().hasStartedActivities();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStack.getInstance().onActivityDestroyed(activity);
            }
        });

    }

    private static void trackAppInstall2() {
        // 请求结束后（无论成功或失败）上报一次安装事件
        PlatformApi.doCommonUserInfo(new Callback2<String>() {
            @Override
            public void onSuccess(int code, String msg) {
                SensorsTracker.getInstance().trackAppInstall();
            }

            @Override
            public void onFailure(int code, String msg) {
                SensorsTracker.getInstance().trackAppInstall();

            }
        });
    }


    private static void initUmengSdk(Application application, String appKey) {
        Logger.info("ToSdk", "UMAgent", "initUMSDK", appKey);
        // An empty key skips UMeng; the channel comes straight from ChannelManager, not from the
        // resolved static channel.
        if (TextUtils.isEmpty(appKey)) {
            Logger.info("ToSdk", "UMAgent", "initUMSDK unfinished", "appKey is empty");
            return;
        }
        UMengAgent.init(application, appKey, ChannelManager.getChannel(application));
    }


    private static void initSensorsSdk(Application application, String appKey, boolean debugMode) {
        SensorsTracker.getInstance().init(application, appKey, SdkApi.getSdkVersionCode(), debugMode);
    }

    /**
     * 2. 同意隐私协议后的初始化
     */
    public static void initSdkAfterConsent(Application application, SdkInitConfig sdkConfig) {
        // Must follow initSdk, which sets up PlatformApi and the channel used here. initGalnoNix
        // receives that resolved channel, not sdkConfig.appKey.
        SdkInitHelper.init(sdkConfig);
        trackAppInstall2();

        // Uses sdkConfig.appKey; its success path schedules the refresh and secondary config
        // requests.
        requestUserInfo(sdkConfig.appKey);
        // MobSdk 初始化
        initMobSdk();

        // 广告SDK
        initAdSdk(sdkConfig.adSdkName);
        // 广告策略初始化
        initAdStrategy();
        // Action 配置
        initAction(application, sdkConfig);
        // 加载 AdStrategy 配置
        AdConfigHelper.getInstance().init();
        //topon SDK
        initToponSdk(application, sdkConfig.toponAppId, sdkConfig.toponAppKey);
        // TA SDK
        initGalnoNix(application, appKey, sdkConfig);
        // UM SDK
        initUmengSdk(application, sdkConfig.umengAppKey);
        // 神策 SDK
        if (sdkConfig.sensorsEnabled) {
            // Sensors starts only when sensorsEnabled is set, and it uses the app key rather than
            // the channel.
            initSensorsSdk(application, sdkConfig.appKey, sdkConfig.debugMode);
        }
        // WebView data directory suffix（多进程场景）
        setWebViewDataSuffix(application);
        // The tracker listener is in place before SdkFacade.init, the last step.
        AdEventDispatcher.getInstance().setListener(new AdEventTracker());
        SdkFacade.init(application, sdkConfig);
    }

    private static void initOaid(Application application) {
        OaidHelper.fetchOaid(application, new OaidHelper.OaidCallback() {
            @Override
            public void onGetOaid(String oaid) {
                // May run twice per initSdk, first with a cached OAID and then with the newly
                // fetched one; each call overwrites PlatformApi's value.
                PlatformApi.setOaid(oaid);
            }
        });
    }


    private static void requestUserInfo(String appKey) {
        // With no user info, the request goes out with an empty user id.
        String userId = ConfigHolder2.getInstance().getUserInfo() != null ? ConfigHolder2.getInstance().getUserInfo().getAppUserId() : "";
        PlatformApi.fetchInitInfo(appKey, userId, new Callback2<String>() {
            @Override
            public void onSuccess(int code, String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // optInt yields 0 for missing keys, so a reply without isNewUser counts as not
                    // new and a missing online time becomes 0. For example,
                    // {"isNewUser":1,"userOnlineTime":120} sets newUser, re-requests the init
                    // config, stores 120 and then requests the secondary config.
                    int isNewUser = jsonObject.optInt("isNewUser");
                    HttpUtil.newUser = isNewUser == 1;
                    int onlineTime = jsonObject.optInt("userOnlineTime");
                    if (HttpUtil.newUser) {
                        refreshInitConfig();
                    }
                    UserOnlineTimer.getInstance().setOnlineTime(onlineTime);
                    triggerSecondaryConfig();
                } catch (JSONException e) {
                    // Invalid JSON skips all of these steps and leaves HttpUtil.newUser as it was;
                    // a failed request likewise does nothing.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });

    }


    private static void initAction(Application app, SdkInitConfig sdkConfig) {
        Logger.info("ToSdk", "initAction", sdkConfig.actionId);
        // The action config is built and passed to AdManager only for a positive actionId, but
        // start runs in every case.
        if (sdkConfig.actionId > 0) {
            String actionChannel = ChannelManager.getChannel(app);
            ActionConfig actionConfig = ActionConfig.Builder.builder()
                    .setActionId(sdkConfig.actionId)
                    .setChannel(actionChannel)
                    .setActionKey(sdkConfig.actionKey)
                    .setUrlParams(sdkConfig.actionParam1, sdkConfig.actionParam2)
                    .setPaths(sdkConfig.actionParam3, sdkConfig.actionParam4)
                    .setHeaders(sdkConfig.actionParam5, sdkConfig.actionParam6)
                    .build();
            AdManager.getInstance().init(actionConfig);
        }
        AdManager.getInstance().start();
    }


}
