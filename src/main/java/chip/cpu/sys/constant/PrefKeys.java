/*
 * Collects the string keys under which preference values are stored and read, such as show times,
 * daily counts, switches and first-launch flags. Keys are matched as exact strings, so changing
 * any value orphans data already saved under the old text. Letter case differs between keys and
 * must stay as written.
 */
package chip.cpu.sys.constant;

/**
 * Used only as a constant holder. Every field is implicitly public static final.
 */
public interface PrefKeys {

    String PREF_EXTERNAL_GUIDE_SHOW_TIME = "sp_key_external_guide_show_time";

    String PREF_EXTERNAL_GUIDE_SHOW_TIMES = "sp_key_external_guide_show_times";

    String PREF_ACC_LAST_TIME = "sp_key_acc_last_time";

    String PREF_FIRST_ENTER_MAIN = "sp_key_first_enter_main";

    String PREF_FIRST_ENTER = "sp_key_first_enter";

    /**
     * The three node feeds popup keys below are separate entries, so each must be read and written
     * under its own key.
     */
    String PREF_NODE_FEEDS_POPUP_COUNT = "sp_key_node_feeds_popup_count";

    String PREF_NODE_FEEDS_POPUP_TIME = "sp_key_node_feeds_popup_time";

    String PREF_NODE_FEEDS_POPUP_TRIGGER_COUNT = "sp_key_node_feeds_popup_trigger_count";

    /**
     * 上次锁屏页弹出的时间.
     */
    String PREF_LOCKER_FEEDS_SHOW_TIME = "SP_KEY_LOCKER_FEEDS_SHOW_TIME";

    /**
     * Has no sp_key_ prefix, unlike most keys here. Keep it exactly as written so existing stored
     * values can still be found.
     */
    String PREF_CLEANER_CACHE = "cleaner_cache";

    String PREF_SETTINGS_AD_SWITCH = "sp_key_settings_ad_switch";

    String PREF_SETTINGS_NOTIFICATION_SWITCH = "sp_key_settings_notification_switch";

    /**
     * 不再提醒
     */
    String PREF_EXTERNAL_NEVER_NOTIFY = "SP_KEY_EXTERNAL_NEVER_NOTIFY";

    /**
     * This key and the next are stored separately. Resetting one does not touch the other.
     */
    String PREF_LAST_EX_CLICK_TIME = "sp_key_last_ex_click_time";
    String PREF_TODAY_EX_CLICK_COUNT = "sp_key_today_ex_click_count";

    /**
     * 插屏最后一次展示时间
     */
    String PREF_INTERSTITIAL_AD_SHOW_TIME = "sp_key_interstitial_ad_show_time";
    /**
     * 插屏最后一次展示是当天时间
     */
    String PREF_INTERSTITIAL_AD_TODAY_STR = "sp_key_interstitial_ad_today_str";
    /**
     * 插屏当天展示次数
     */
    String PREF_INTERSTITIAL_AD_SHOW_TIMES = "sp_key_interstitial_ad_show_times";

    /**
     * 通知栏红点
     */
    String PREF_NOTIFICATION_RED_DOT = "SP_KEY_NOTIFICATION_RED_DOT";

    /**
     * 当天的时间
     */
    String PREF_TODAY_STR = "sp_key_today_str";

    /**
     * 打开功能指引上次展示的时间
     */
    String PREF_SHOW_FUNC_GUIDE_LAST_TIME = "SP_KEY_SHOW_FUNC_GUIDE_LAST_TIME";

    /**
     * 打开功能指引上次展示记录
     */
    String PREF_SHOW_FUNC_GUIDE_RECORD = "SP_KEY_SHOW_FUNC_GUIDE_RECORD";

    /**
     * 打开功能指引累计展示次数
     */
    String PREF_SHOW_FUNC_GUIDE_TIMES = "SP_KEY_SHOW_FUNC_GUIDE_TIMES";

    /**
     * Lowercase like its neighbours, while several nearby keys are uppercase. Both forms are
     * distinct keys.
     */
    String PREF_UNLOCK_NOTIFICATION_CLEAR = "sp_key_unlock_notification_clear";

    /**
     * 监测到的风险APP个数
     */
    String PREF_RISK_APP_COUNT = "sp_key_risk_app_count";

    /**
     * 当天是否扫描到风险APP
     */
    String PREF_TODAY_SCAN_RISK_APP = "sp_key_today_scan_risk_app";

    /**
     * 测试入口，最后一次出现的时间
     */
    String PREF_TESTING_LAST_LIVE_TIME = "sp_key_testing_last_live_time";

    /**
     * 节点下载的app
     */
    String PREF_NODE_APK_FILE_DOWNLOAD_FINISH = "sp_key_node_apk_file_download_finish";

    /**
     * 百度feeds缓存id
     */
    String PREF_BAI_DU_FEEDS_UUID = "SP_KEY_BAI_DU_FEEDS_UUID";

    String PREF_AUTO_WIDGET_TIME = "sp_key_auto_widget_time";

    String PREF_HAS_AUTO_START_ACC = "sp_key_has_auto_start_acc";

    /**
     * 权限指引上次显示的时间
     */
    String PREF_PERMISSION_GUIDE_LAST_TIME = "sp_key_permission_guide_last_time";

    /**
     * 清理缓存总和
     */
    String PREF_ALL_CLEAN_SIZE = "key_all_clean_size";

    /**
     * 是否点过  一键清理
     */
    String PREF_HAS_USED_ONE_KEY_CLEAN = "sp_key_has_used_one_key_clean";

    /**
     * 是否自启动过壁纸
     */
    String PREF_AUTO_SHOW_WALL_PAPER = "sp_key_auto_show_wall_paper";

    /**
     * 是否添加过桌面
     */
    String PREF_WIDGET_ADDED = "sp_key_widget_added";

    String PREF_BIG_NOTIFICATION_CLICK = "sp_key_big_notification_click";

    /**
     * The trailing equals sign is part of the key text. Removing it would point reads at a
     * different, empty entry.
     */
    String PREF_HIDE_I_AWA = "sp_key_hide_i_awa=";
}
