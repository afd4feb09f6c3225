/*
 * Downloads remote SDK configuration, persists each value in a SharedPreferences-style store, and
 * then rebuilds the shared static `config` object from that store so that the many getters read
 * it. The flow runs from `initConfig` (store setup plus a first read of cached values) to
 * `loadConfig`/`requestConfig` (network fetch, commit, re-read, notify) and then to
 * `handleChannelMatch`, which either refreshes ad config or schedules delayed retries.
 * `initConfig` has to run before any request, because `spStore` is assigned only there. Listeners
 * are per request, while `callback` is a static one-shot hook that is cleared after it fires.
 */
package app.ads;

import android.content.Intent;
import android.os.Handler;

import com.app.base.common.ConfigKeys;
import com.app.base.common.Logger;
import com.app.base.common.SpHelper;
import com.to.base.network2.Callback2;
import com.to.base.network2.EventData;
import com.to.base.network2.PlatformApi;
import com.to.base.network2.StatusConfig;
import com.to.tosdk.ChannelManager;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigManager {
    /**
     * Shared, mutable snapshot that every getter reads; `readConfigFromSp` overwrites its fields
     * in place rather than replacing the object.
     */
    public static SdkConfig2 config = new SdkConfig2();
    public static boolean loading = false;
    private static String requestUrl;
    public static ConfigCallback callback;
    /**
     * Counts delayed retries after a channel mismatch; nothing in this class resets it, so at most
     * `MAX_RETRY_COUNT` retries happen per process.
     */
    private static int retryCount;
    private static final int RETRY_DELAY_MILLIS = 30 * 1000;
    private static final int MAX_RETRY_COUNT = 2;
    private static SpHelper spStore;
    public static String ACTION_LOAD_CONFIG_SUCCESS ="action_load_config_success";
    public static String EXTRA_SWITCH_PLAY_SILENT_AUDIO ="extra_switch_play_silent_audio";

    /**
     * Fills `config` from values cached by an earlier run, so the getters have data before the
     * network responds.
     */
    public static void initConfig(){
        spStore = SpHelper.getInstance("to_sdk_sp_name_ad_config");
        readConfigFromSp();
    }

    static void refreshConfigFromSp(){
        readConfigFromSp();
    }

    /**
     * Remembers the URL so that later retries through `requestConfig` reuse it, then starts the
     * abnormal-user check in parallel with the config request.
     */
    public static void loadConfig(String url, final ConfigLoadListener listener){
        requestUrl = url;
        requestConfig(listener);
        fetchRemoteLog();
    }

    /**
     * `loading` stays true until either callback branch finishes. Retries call this with a null
     * listener, so only the static `callback` hears about them.
     */
    public static void requestConfig(final ConfigLoadListener listener){
        loading = true;
        PlatformApi.fetchPayOldClientConfig(requestUrl, new Callback2<String>(){
            @Override
            public void onSuccess(int code, String result) {
                String configKey = null;
                try {
                    JSONObject object = new JSONObject(result);
                    // `isMatched` feeds both the stored channel info and, later, the choice
                    // between refreshing ad config and retrying.
                    final boolean configSuccess = object.optBoolean("isMatched");
                    String newChannel = object.optString("channel");
                    String adPlatform = object.optString("adPlatform");
                    String adChannel = object.optString("adChannel");
                    String unionSite = object.optString("unionSite");
                    ChannelManager.saveChannelInfo(configSuccess,newChannel,adChannel,adPlatform,unionSite);
                    String configString = object.optString("config");
                    // The `config` field is itself a JSON string and is parsed a second time; a
                    // malformed value throws here before any preference is written.
                    JSONObject configObject = new JSONObject(configString);

                    // Each value is committed separately, so a JSONException partway through
                    // leaves the earlier keys updated and the later ones unchanged.
                    spStore.commitString("config_external_ad", configObject.optString(ConfigKeys.getKey("")));
                    spStore.commitString("sp_key_reward_video_hook", configObject.optString(ConfigKeys.getKey("")));
                    spStore.commitString("sp_key_withdraw_config", configObject.optString(ConfigKeys.getKey("")));
                    spStore.commitString("sp_key_super_external_guide", configObject.optString(ConfigKeys.getKey("")));
                    spStore.commitString("sp_key_config_ad_guoshen", configObject.optString(ConfigKeys.getKey("")));
                    // Switches are stored as `optInt(key, 1) == 1`, so a missing key counts as on;
                    // for example, an absent flow-info key gives 1, which maps to true.
                    spStore.commitBoolean("SP_KEY_CONFIG_FLOW_INFO_SWITCH", (configObject.optInt(ConfigKeys.getKey(""),1)==1?true:false));
                    spStore.commitString("sp_key_config_external_reward_guide",configObject.optString(ConfigKeys.getKey("")));
                    // -1 is kept when the key is absent, matching the -1 fallback used by the read
                    // and by `getLockerFeedsInterval`.
                    spStore.commitInt("SP_KEY_LOCKER_FEEDS_INTERVAL",configObject.optInt(ConfigKeys.getKey(""),-1));
                    spStore.commitInt("sp_key_is_wifi_show_clean_functions",configObject.optInt(ConfigKeys.getKey("")));
                    spStore.commitInt("sp_key_is_show_clean_functions",configObject.optInt(ConfigKeys.getKey("")));
                    spStore.commitString("sp_key_download_speed_test_url",configObject.optString(ConfigKeys.getKey("")));
                    spStore.commitInt("sp_key_online_earn_switch",configObject.optInt(ConfigKeys.getKey("")));
                    spStore.commitString("sp_key_config_native_ad",configObject.optString(ConfigKeys.getKey("")));
                    spStore.commitBoolean("sp_key_switch_try_dialog",configObject.optInt(ConfigKeys.getKey(""),1)==1?true:false);
                    spStore.commitBoolean("sp_key_dynamic_wallpaper_switch",configObject.optInt(ConfigKeys.getKey(""),1)==1?true:false);
                    spStore.commitBoolean("sp_key_switch_play_silent_audio",configObject.optInt(ConfigKeys.getKey(""),1)==1?true:false);
                    spStore.commitString("sp_key_cfg_interstitial_ad",configObject.optString(ConfigKeys.getKey("")));
                    spStore.commitString("sp_key_func_guide_cfg",configObject.optString(ConfigKeys.getKey("")));
                    spStore.commitString("sp_key_config_advertiser_info_capture",configObject.optString(ConfigKeys.getKey("")));
                    spStore.commitInt("sp_key_splash_timeout_millis",configObject.optInt(ConfigKeys.getKey("")));
                    spStore.commitBoolean("sp_key_switch_news_feeds_tab",configObject.optInt(ConfigKeys.getKey(""),1)==1?true:false);
                    spStore.commitBoolean("sp_key_switch_short_video_tab",configObject.optInt(ConfigKeys.getKey(""),1)==1?true:false);
                    spStore.commitBoolean("sp_key_switch_calendar_tab",configObject.optInt(ConfigKeys.getKey(""),1)==1?true:false);
                    // Unlike the other switches, this one has no default of 1: an absent key gives
                    // 0, so double splash stays off.
                    spStore.commitBoolean("sp_key_switch_double_splash",configObject.optInt(ConfigKeys.getKey(""))==1?true:false);
                    spStore.commitString("sp_key_double_splash_cfg",configObject.optString(ConfigKeys.getKey("")));
                    spStore.commitString("sp_key_app_uninstall_config",configObject.optString(ConfigKeys.getKey("")));
                    spStore.commitString("sp_key_game_cfg",configObject.optString(ConfigKeys.getKey("")));
                    spStore.commitBoolean("sp_key_switch_mine_tab",configObject.optInt(ConfigKeys.getKey(""),1)==1?true:false);
                    spStore.commitBoolean("sp_key_wifi_detail_page_ad_switch",configObject.optInt(ConfigKeys.getKey(""),1)==1?true:false);
                    spStore.commitBoolean("sp_key_main_induce_ad_switch",configObject.optInt(ConfigKeys.getKey(""),1)==1?true:false);
                    spStore.commitString("sp_key_exit_ad_cfg",configObject.optString(ConfigKeys.getKey("")));
                    spStore.commitString("sp_key_unlock_news_cfg",configObject.optString("unlock_news_cfg"));
                    spStore.commitString("sp_key_news_native_ad_cfg",configObject.optString("config_news_native_ad"));
                    // Kept in `configKey` so that the static `callback` can receive the
                    // `ad_chance` value after the try block; it remains null if parsing fails
                    // earlier.
                    configKey = configObject.optString("ad_chance");
                    spStore.commitString("sp_key_ad_chance",configKey);
                    spStore.commitString("sp_key_apps_node_config", configObject.optString("nodes_config"));
                    spStore.commitString("sp_key_apps_ad_config", configObject.optString("app_ad_config"));
                    spStore.commitInt("sp_key_process_upload_interval_minutes",configObject.optInt("process_upload_interval_minutes"));
                    spStore.commitString("sp_key_ad_installopen_dialog_cfg",configObject.optString("ad_installopen_dialog_cfg"));
                    spStore.commitString("sp_key_splash_hook_cfg",configObject.optString(ConfigKeys.getKey("")));
                    spStore.commitString("sp_key_func_result_back_ad_cfg",configObject.optString("func_result_back_ad_cfg"));
                    spStore.commitString("sp_key_news_cfg",configObject.optString("news_cfg"));
                    // Re-reads everything just committed, so `config` reflects the stored values,
                    // including their defaults, before the listener sees it.
                    refreshConfigFromSp();
                    if (listener != null) {
                        listener.onConfigApplied(config);
                    }
                    // Runs only after the listener, so a mismatch-triggered retry is scheduled
                    // after the caller has already received the first result.
                    RemoteConfigManager.handleChannelMatch(configSuccess);

                    broadcastConfigLoaded();


                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onError();
                    }
                    // -1 marks a parse failure, as distinct from the network codes reported by
                    // `onFailure`.
                    reportConfigError(-1);
                }
                // Reached on both the parse-success and parse-failure paths, so
                // `callback.onSuccess` still fires after a JSONException, with a null `ad_chance`.
                loading = false;
                if (callback != null) {
                    callback.onSuccess(configKey);
                    // Cleared after one delivery, so a callback registered once answers only the
                    // next completed request.
                    callback = null;
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (listener != null) {
                    listener.onError();
                }
                reportConfigError(code);
                loading = false;
                if (callback != null) {
                    callback.onFailure(code, error);
                    callback = null;
                }
            }
        });
    }

    /**
     * Sends an app-wide broadcast that carries the silent-audio switch as an extra, so receivers
     * get the value without calling back into this class.
     */
    private static void broadcastConfigLoaded(){
        Intent intent = new Intent(ACTION_LOAD_CONFIG_SUCCESS);
        intent.putExtra(EXTRA_SWITCH_PLAY_SILENT_AUDIO,config.playSilentAudio);
        ActivityStack.getApplication().sendBroadcast(intent);
    }

    private static void onConfigReady(){
    }


    /**
     * The response is handled only on success; failures are dropped without a retry or a report.
     */
    public static void fetchRemoteLog() {
        PlatformApi.checkAdAbnormalUser(new Callback2<String>() {  // 调用服务器接口，检查异常用户
            @Override
            public void onSuccess(int code, String result) {
                // 把服务器返回的结果交给本地处理
                AbnormalAdGuard.getInstance().abnormalUser(result);
            }

            @Override
            public void onFailure(int code, String error) {
            }
        });
    }

    /**
     * Falls back to 3 when no interstitial config has been parsed.
     */
    public static int getInterstitialMaxCount(){
        if(config!=null&&config.interstitial!=null){
            return config.interstitial.count;
        }
        return 3;
    }

    public static boolean isInterstitialAdEnabled(){
        return config!=null&&config.interstitial!=null&&config.interstitial.switchOn;
    }

    /**
     * Falls back to 10 when no interstitial config has been parsed.
     */
    public static int getInterstitialLimit(){
        if(config!=null&&config.interstitial!=null){
            return config.interstitial.interval;
        }
        return 10;
    }


    public static AdvertiserInfoConfig getAdvertiserInfoConfig(){
        return config.advertiserInfo;
    }

    public static boolean isOnlineEarnEnabled(){
        return config==null?false:config.onlineEarn;
    }

    public static boolean isConfigExternalAdEnabled(){
        // A missing external-ad config counts as not forced, yet `isExternalConfigEnabled` treats
        // the same missing config as enabled.
        return config.externalAd==null?false:config.externalAd.forced;
    }

    public static FlagConfig getExternalConfig(){
        return config.externalAd;
    }

    public static boolean isExternalConfigEnabled(){
        // Defaults to true when `externalAd` is null, the opposite of the forced check above.
        return config.externalAd==null?true:config.externalAd.enabled;
    }

    public static WithdrawConfig getWithdrawConfig(){
        return config.withdraw;
    }

    public static String getWithdrawText(){
        // Returns an empty string rather than null when no withdraw config exists.
        return  config.withdraw==null?"":config.withdraw.withdrawAppWidgetScene;
    }

    public static boolean isGuoshenConfigEnabled(){
        return config.guoshen==null?false:config.guoshen.enabled;
    }

    public static boolean isShowCleanFunctions(){
        return config==null?false:config.showCleanFunctions;
    }

    public static boolean isFlowInfoEnabled(){
        return config==null?false:config.flowInfo;
    }

    public static boolean isDynamicWallpaperEnabled(){
        return config==null?false:config.dynamicWallpaper;
    }

    public static boolean isWifiShowCleanEnabled(){
        return config==null?false:config.wifiShowClean;
    }

    public static boolean isTryDialogEnabled(){
        return config==null?false:config.tryDialog;
    }

    public static boolean isDynamicConfigEnabled(){
        return config.dynamicConfig;
    }

    public static String getSpeedTestUrl(){
        return config==null?null:config.speedTestUrl;
    }

    public static boolean isPlaySilentAudioEnabled(){
        return config==null?false:config.playSilentAudio;
    }

    public static boolean isNewsFeedsTabEnabled(){
        return config==null?false:config.newsFeedsTab;
    }

    public static boolean isShortVideoTabEnabled(){
        return config==null?false:config.shortVideoTab;
    }

    public static boolean isCalendarTabEnabled(){
        return config==null?false:config.calendarTab;
    }

    public static boolean isMineTabEnabled(){
        return config==null?false:config.mineTab;
    }

    public static int getSplashTimeoutMillis(){
        // 0 is what an unset timeout yields; the store's `getInt` fallback for a missing key isn't
        // shown here.
        return config==null?0:config.splashTimeoutMillis;
    }

    public static StatusConfig getExternalRewardGuide(){
        return config.externalRewardGuide;
    }

    public static int getLockerFeedsInterval(){
        return config==null?-1:config.lockerFeedsInterval;
    }

    public static AdCacheItem getNativeAdConfig(){
        return config.nativeAd;
    }

    public static AdSwitchConfig getUnlockNewsConfig(){
        return config.unlockNews;
    }

    public static boolean isDoubleSplashEnabled(){
        return config==null?false:config.doubleSplashEnabled;
    }

    public static AdSwitchConfig getSplashHookConfig(){
        return config.splashHook;
    }

    public static AdSettings2 getDoubleSplashConfig(){
        return config.doubleSplashConfig;
    }

    public static AdConfigIds getNewsNativeAdConfig(){
        return config.newsNativeAd;
    }

    public static NewsConfig getNewsConfig(){
        return config.news;
    }

    /**
     * Builds every field of `config` from the store, using the same defaults as the commit step so
     * that a fresh install and a response missing keys behave alike. It also pushes values into
     * other static holders, such as `ConfigHolder`, `SwitchConfig`, `AdConfig`, `FeedConfig`,
     * `AdSettings` and `AdLimitConfig`, so this single call refreshes them all.
     */
    private static void readConfigFromSp() {
        config.externalAd = FlagConfig.parse(spStore.getString("config_external_ad"));
        config.rewardVideoHook = RewardVideoHookConfig.parse(spStore.getStringOr("sp_key_reward_video_hook",""));
        config.withdraw = WithdrawConfig.parse(spStore.getStringOr("sp_key_withdraw_config",""));
        config.guoshen = GuoshenConfig.parse(spStore.getStringOr("sp_key_config_ad_guoshen",""));
        config.flowInfo = spStore.getBooleanOr("SP_KEY_CONFIG_FLOW_INFO_SWITCH",true);
        config.externalRewardGuide = StatusConfig.fromJson(spStore.getStringOr("sp_key_config_external_reward_guide",""));
        config.lockerFeedsInterval = spStore.getIntOr("SP_KEY_LOCKER_FEEDS_INTERVAL",-1);
        // Only a stored value of exactly 1 enables this; any other number, including 0, disables
        // it.
        config.wifiShowClean = spStore.getInt("sp_key_is_wifi_show_clean_functions")==1;
        config.showCleanFunctions = spStore.getInt("sp_key_is_show_clean_functions")==1;
        config.speedTestUrl = spStore.getString("sp_key_download_speed_test_url");
        // Defaults to 1, so online earning counts as on until the server sends a different value.
        config.onlineEarn = spStore.getIntOr("sp_key_online_earn_switch",1)==1;
        config.nativeAd = AdCacheItem.parse(spStore.getStringOr("sp_key_config_native_ad",""));
        config.tryDialog = spStore.getBooleanOr("sp_key_switch_try_dialog",true);
        config.dynamicWallpaper = spStore.getBooleanOr("sp_key_dynamic_wallpaper_switch",true);
        config.playSilentAudio = spStore.getBooleanOr("sp_key_switch_play_silent_audio",true);
        config.newsFeedsTab = spStore.getBooleanOr("sp_key_switch_news_feeds_tab",true);
        config.shortVideoTab = spStore.getBooleanOr("sp_key_switch_short_video_tab",true);
        config.calendarTab =  spStore.getBooleanOr("sp_key_switch_calendar_tab",true);
        config.mineTab =  spStore.getBooleanOr("sp_key_switch_mine_tab",true);
        config.interstitial = AdSwitchConfig.parse(spStore.getStringOr("sp_key_cfg_interstitial_ad",""));
        config.advertiserInfo = AdvertiserInfoConfig.parse(spStore.getStringOr("sp_key_config_advertiser_info_capture",""));
        config.splashTimeoutMillis = spStore.getInt("sp_key_splash_timeout_millis");
        // Default false, matching the commit-time default of 0 for double splash.
        config.doubleSplashEnabled = spStore.getBooleanOr("sp_key_switch_double_splash",false);
        config.doubleSplashConfig = AdSettings2.parse(spStore.getStringOr("sp_key_double_splash_cfg",""));
        config.gameConfig = FeedsSceneConfig.parse(spStore.getStringOr("sp_key_game_cfg",""));
        config.wifiDetailAd = spStore.getBooleanOr("sp_key_wifi_detail_page_ad_switch",true);
        config.mainInduceAd = spStore.getBooleanOr("sp_key_main_induce_ad_switch",true);
        config.exitAd = AdModeConfig.fromJson(spStore.getString("sp_key_exit_ad_cfg"));
        config.unlockNews = AdSwitchConfig.parse(spStore.getStringOr("sp_key_unlock_news_cfg",""));
        config.newsNativeAd = AdConfigIds.parse(spStore.getStringOr("sp_key_news_native_ad_cfg",""));
        config.splashHook = AdSwitchConfig.parse(spStore.getStringOr("sp_key_splash_hook_cfg",""));
        config.funcResultBack = SwitchConfig2.parse(spStore.getStringOr("sp_key_func_result_back_ad_cfg",""));
        config.news = NewsConfig.parse(spStore.getStringOr("sp_key_news_cfg",""));
        // Writes a static field of another class instead of `config`, so readers of that state
        // don't go through this manager.
        ConfigHolder.configState = ConfigState.parse(spStore.getStringOr("sp_key_super_external_guide",""));
        SwitchConfig.update(spStore.getStringOr("sp_key_func_guide_cfg",""));
        AdConfig.parse(spStore.getStringOr("sp_key_app_uninstall_config",""));
        FeedConfig.load(spStore.getStringOr("sp_key_apps_node_config",""));
        AdSettings.parse(spStore.getStringOr("sp_key_apps_ad_config",""));
        config.processUploadInterval = spStore.getInt("sp_key_process_upload_interval_minutes");
        AdLimitConfig.parseConfig(spStore.getStringOr("sp_key_ad_installopen_dialog_cfg",""));
        onConfigReady();
    }

    public static FeedsSceneConfig getGameConfig(){
        return config.gameConfig;
    }

    public static AdModeConfig getExitAdConfig(){
        return config.exitAd;
    }

    public static SwitchConfig2 getFuncResultBackConfig(){
        return config.funcResultBack;
    }

    public static RewardVideoHookConfig getRewardVideoConfig(){
        return config.rewardVideoHook;
    }

    public static boolean isWifiDetailAdEnabled(){
        return config==null?false:config.wifiDetailAd;
    }

    public static boolean isMainInduceAdEnabled(){
        return config==null?false:config.mainInduceAd;
    }

    /**
     * One-shot hook for the next request outcome. `onSuccess` receives the `ad_chance` string,
     * which can be null as described above.
     */
    public static interface ConfigCallback {
        void onSuccess(String adChance);

        void onFailure(int code, String error);
    }

    /**
     * The delay grows with the attempt count: first 30 000 ms, then 60 000 ms. Because
     * `retryCount` increments only inside the runnable, the limit check uses the count at
     * scheduling time. `new Handler()` binds to the calling thread's Looper, so this must run on a
     * thread that has one.
     */
    private static void retryGetOldConfig() {
        Logger.debug("ToSdk", "retryGetOldConfig", retryCount);
        if (retryCount < MAX_RETRY_COUNT) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    retryCount++;
                    // A null listener means retry outcomes reach only the static `callback`, the
                    // broadcast and `reportConfigError`.
                    requestConfig(null);
                }
            }, RETRY_DELAY_MILLIS * (retryCount + 1));
        }
    }

    /**
     * A matched channel triggers a forced refresh of ad config; a mismatch starts the delayed
     * retry chain, which re-runs the whole request.
     */
    private static void handleChannelMatch(boolean configMatched) {
        Logger.info("ToSdk", "getPayOldClientConfig", "dealChannelMatch", configMatched);
        if(configMatched){
            AdConfigHelper.getInstance().refreshConfig(true);
        }else{
            retryGetOldConfig();
        }
    }

    /**
     * Reports a fixed event id with the error code as its first parameter: -1 for unparsable JSON,
     * otherwise the code from the failed request.
     */
    private static void reportConfigError(int error) {
        PlatformApi.doDotAction(
                "",
                new EventData.Builder()
                        .setEventId("9000000093")
                        .setParam1(String.valueOf(error))
                        .build(), null
        );

    }

    /**
     * Per-request listener. `onConfigApplied` receives the shared `config` instance itself, which
     * later reads overwrite in place.
     */
    public static interface ConfigLoadListener {
        void onError();

        void onConfigApplied(SdkConfig2 config);
    }

}
