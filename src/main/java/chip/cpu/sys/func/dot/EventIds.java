/*
 * Defines string ids for analytics events, one constant per tracked action or screen. An id is
 * passed to EventReporter.create and sent unchanged to MobclickAgent.onEvent. The top level covers
 * splash, privacy consent, the out-of-app popups, news feeds and the function guide. The nested
 * WidgetEventIds covers main-page features, cleaning pages, widgets, the quit flow, permissions,
 * AB test results and the resident notification. Most values are the constant's name in lower
 * case. SHOW_NOTICE_CLEAN_PERMISSION is the exception: its value keeps a capital P, and changing
 * that case would produce a different id.
 */
package chip.cpu.sys.func.dot;

/**
 * Each popup has a family of ids sharing one stem: show_X_popup, click_X_popup,
 * click_no_prompt_from_X_popup, show_ad_from_X_popup, show_page_from_X_popup and
 * trigger_page_from_X_popup. For the timing and unplug popups, the show_page and trigger_page
 * constants carry the same description but different values, so they are counted as separate
 * events. Because these are inlined constants, renaming a value starts a new id in reports and
 * leaves old data under the old one.
 */
public interface EventIds {

    /**
     * 首次启动应用后打开出开屏页
     */
    String FIRST_SHOW_SPLASH = "first_show_splash";

    /**
     * 首次壁纸页
     */
    String FIRST_SHOW_WALLPAPER = "first_show_wallpaper";

    /**
     * 首次加速详情页
     */
    String FIRST_SHOW_SPEEDUP_DETAIL = "first_show_speedup_detail";

    /**
     * 首次加速中页面显示
     */
    String FIRST_SHOW_SPEEDUP_ANIM = "first_show_speedup_anim";

    /**
     * 首次加速视频广告显示
     */
    String FIRST_SHOW_SPEEDUP_VIDEO_AD = "first_show_speedup_video_ad";

    /**
     * 首次加速信息流广告显示
     */
    String FIRST_SHOW_SPEEDUP_INFO_AD = "first_show_speedup_info_ad";

    /**
     * 首次加速结果页(加速完成页显示)
     */
    String FIRST_SHOW_SPEEDUP_RESULT = "first_show_speedup_result";

    /**
     * 首次进入首页
     */
    String FIRST_SHOW_MAIN_PAGE = "first_show_main_page";

    /**
     * 从开屏/home进入首页
     */
    String ENTER_MAIN_FROM_SPLASH_HOME = "enter_main_from_splash_home";

    /**
     * The four APP_PRIVACY_PERMISSION ids form two yes/no pairs, one with the "stay" infix and one
     * without. The outcome is encoded in the id itself, not in an attribute, so each of the four
     * is counted on its own.
     */
    String APP_PRIVACY_PERMISSION_STAY_YES = "app_privacy_permission_stay_yes";

    /**
     * This is the plain "yes" partner of APP_PRIVACY_PERMISSION_NO. It differs from
     * APP_PRIVACY_PERMISSION_STAY_YES only by the missing "_stay".
     */
    String APP_PRIVACY_PERMISSION_YES = "app_privacy_permission_yes";

    /**
     * This is the plain "no" outcome. Swapping its value with APP_PRIVACY_PERMISSION_YES would
     * silently invert the reported counts.
     */
    String APP_PRIVACY_PERMISSION_NO = "app_privacy_permission_no";

    /**
     * This is the "stay" counterpart of APP_PRIVACY_PERMISSION_NO and completes the set of four.
     */
    String APP_PRIVACY_PERMISSION_STAY_NO = "app_privacy_permission_stay_no";

    /**
     * This id has no description. Its value is its name in lower case, like most ids here.
     */
    String HOOK_USER = "hook_user";

    /**
     * 点击应用卸载
     */
    String CLICK_APP_UNINSTALL_MENU = "click_app_uninstall_menu";

    /**
     * 显示退出弹窗
     */
    String SHOW_QUIT_POPUP = "show_quit_popup";

    /**
     * 点击退出弹窗确认退出
     */
    String CLICK_QUIT_POPUP_CONFIRM_EXIT = "click_quit_popup_confirm_exit";

    /**
     * 点击退出弹窗继续浏览
     */
    String CLICK_QUIT_POPUP_CONTINUE_BROWSING = "click_quit_popup_continue_browsing";

    /**
     * 图片专清点击
     */
    String CLICK_PHOTO_CLEAN = "click_photo_clean";

    /**
     * 图片专清详情页
     */
    String SHOW_PHOTO_CLEAN_DETAIL = "show_photo_clean_detail";

    /**
     * 图片专清结果页
     */
    String SHOW_PHOTO_CLEAN_RESULT = "show_photo_clean_result";

    /**
     * This id shares the "splash_" prefix with the other splash ids (SPLASH_HOME_OUT,
     * SPLASH_RECENT_OUT, SPLASH_GO_NEXT_TIMEOUT, SPLASH_FINAL_GO_NEXT, SPLASH_FINISH). Keeping the
     * prefix on new splash ids lets a report match them together by string.
     */
    String SPLASH_BLOCK_GO_NEXT_BY_PAUSE = "splash_block_go_next_by_pause";

    /**
     * 从断开电源弹窗触发的页面
     */
    String TRIGGER_PAGE_FROM_UNPLUG_POPUP = "trigger_page_from_unplug_popup";

    /**
     * 从开屏页结束去往下一个页面
     */
    String SPLASH_FINAL_GO_NEXT = "splash_final_go_next";

    /**
     * 解锁Dialog展示
     */
    String SHOW_UNLOCK_POPUP = "show_unlock_popup";

    /**
     * 访问应用权限开启成功
     */
    String CLICK_PERMISSION_VISIT_APP_SUCCEED = "click_permission_visit_app_succeed";

    /**
     * 断开电源弹窗展示广告
     */
    String SHOW_AD_FROM_UNPLUG_POPUP = "show_ad_from_unplug_popup";

    /**
     * 开屏时按HOME键退出
     */
    String SPLASH_HOME_OUT = "splash_home_out";

    /**
     * 开屏检查广告权限
     */
    String SPLASH_CHECK_AD_PERMISSION = "splash_check_ad_permission";

    /**
     * 从切换网络Dialog触发的页面
     */
    String SHOW_PAGE_FROM_SWITCH_NETWORK_POPUP = "show_page_from_switch_network_popup";

    /**
     * 从解锁弹窗触发的页面
     */
    String TRIGGER_PAGE_FROM_UNLOCK_POPUP = "trigger_page_from_unlock_popup";

    /**
     * 展示相机扫描结果
     */
    String SHOW_CAMERA_SCAN_RESULT = "show_camera_scan_result";

    /**
     * 从解锁Dialog触发的页面
     */
    String SHOW_PAGE_FROM_UNLOCK_POPUP = "show_page_from_unlock_popup";

    /**
     * 开屏广告下载确认弹框关闭
     */
    String SPLASH_AD_DOWNLOAD_CONFIRM_DISMISS = "splash_ad_download_confirm_dismiss";

    /**
     * 开屏点击最近任务
     */
    String SPLASH_RECENT_OUT = "splash_recent_out";

    /**
     * 展示推荐弹框
     */
    String SHOW_HOME_POPUP = "show_home_popup";

    /**
     * 开屏权限请求完毕
     */
    String SPLASH_REQUEST_AD_PERMISSION_DONE = "splash_request_ad_permission_done";

    /**
     * 展示加速页
     */
    String SHOW_ACC_PAGE = "show_acc_page";

    /**
     * 点击手机加速详情页的关闭按钮
     */
    String CLICK_CLOSE_FROM_PHONE_SPEED_DETAIL = "click_close_from_phone_speed_detail";

    /**
     * 从充电Dialog触发的页面
     */
    String SHOW_PAGE_FROM_CHARGE_POPUP = "show_page_from_charge_popup";

    /**
     * 展示定时弹窗
     */
    String SHOW_TIMING_POPUP = "show_timing_popup";

    /**
     * 点击手机降温详情页的关闭按钮
     */
    String CLICK_CLOSE_FROM_PHONE_COOL_DETAIL = "click_close_from_phone_cool_detail";

    /**
     * 点击锁屏资讯按钮
     */
    String CLICK_LOCK_FEEDS_BUTTON = "click_lock_feeds_button";

    /**
     * 展示断开电源弹窗
     */
    String SHOW_UNPLUG_POPUP = "show_unplug_popup";

    /**
     * 开屏权限请求结果
     */
    String SPLASH_REQUEST_AD_PERMISSION_RESULT = "splash_request_ad_permission_result";

    /**
     * 从定时弹窗触发的页面
     */
    String SHOW_PAGE_FROM_TIMING_POPUP = "show_page_from_timing_popup";

    /**
     * 从解锁Dialog点击不再提醒
     */
    String CLICK_NO_PROMPT_FROM_UNLOCK_POPUP = "click_no_prompt_from_unlock_popup";

    /**
     * 点击定时弹窗
     */
    String CLICK_TIMING_POPUP = "click_timing_popup";

    /**
     * 从推荐弹框点击不再提醒
     */
    String CLICK_NO_PROMPT_FROM_HOME_POPUP = "click_no_prompt_from_home_popup";

    /**
     * 从切换网络弹框点击不再提醒
     */
    String CLICK_NO_PROMPT_FROM_SWITCH_NETWORK_POPUP = "click_no_prompt_from_switch_network_popup";

    /**
     * 展示开屏隐私协议弹框
     */
    String SPLASH_STATEMENT_SHOWN = "splash_statement_shown";

    /**
     * 展示通知栏清理结果
     */
    String SHOW_NOTICE_CLEAN_RESULT = "show_notice_clean_result";

    /**
     * 从充电弹窗触发的页面
     */
    String TRIGGER_PAGE_FROM_CHARGE_POPUP = "trigger_page_from_charge_popup";

    /**
     * 展示切换网络Dialog
     */
    String SHOW_SWITCH_NETWORK_POPUP = "show_switch_network_popup";

    /**
     * 点击解锁Dialog
     */
    String CLICK_UNLOCK_POPUP = "click_unlock_popup";

    /**
     * 开屏广告下载确认弹框展示
     */
    String SPLASH_AD_DOWNLOAD_CONFIRM_SHOWN = "splash_ad_download_confirm_shown";

    /**
     * 从充电Dialog点击不再提醒
     */
    String CLICK_NO_PROMPT_FROM_CHARGE_POPUP = "click_no_prompt_from_charge_popup";

    /**
     * 从断开电源弹窗点击不再提醒
     */
    String CLICK_NO_PROMPT_FROM_UNPLUG_POPUP = "click_no_prompt_from_unplug_popup";

    /**
     * 触发弹窗时配置为空
     */
    String TRIGGER_POPUP_CONFIG_NULL = "trigger_popup_config_null";

    /**
     * 从推荐弹框触发出现的页面
     */
    String SHOW_PAGE_FROM_HOME_POPUP = "show_page_from_home_popup";

    /**
     * 常驻通知栏点击进入详情页
     */
    String RESIDENT_NOTIFICATION_CLICK_DETAIL = "resident_notification_click_detail";

    /**
     * 插屏广告展示
     */
    String INSERT_PHOTO_AD_SHOW = "insert_photo_ad_show";

    /**
     * 定时弹窗展示广告
     */
    String SHOW_AD_FROM_TIMING_POPUP = "show_ad_from_timing_popup";

    /**
     * 开屏结束
     */
    String SPLASH_FINISH = "splash_finish";

    /**
     * 点击桌面悬浮窗
     */
    String CLICK_DESKTOP_FLOAT = "click_desktop_float";

    /**
     * 展示桌面悬浮窗
     */
    String SHOW_DESKTOP_FLOAT = "show_desktop_float";

    /**
     * 展示锁屏资讯
     */
    String SHOW_LOCK_FEEDS = "show_lock_feeds";


    /**
     * 从定时弹窗触发的页面
     */
    String TRIGGER_PAGE_FROM_TIMING_POPUP = "trigger_page_from_timing_popup";

    /**
     * 展示充电Dialog
     */
    String SHOW_CHARGE_POPUP = "show_charge_popup";

    /**
     * 点击充电Dialog
     */
    String CLICK_CHARGE_POPUP = "click_charge_popup";

    /**
     * 请求资讯流
     */
    String REQUEST_NEWS_FEEDS = "request_news_feeds";

    /**
     * 展示资讯流
     */
    String SHOW_NEWS_FEEDS = "show_news_feeds";

    /**
     * 从推荐弹框触发的页面
     */
    String TRIGGER_PAGE_FROM_HOME_POPUP = "trigger_page_from_home_popup";

    /**
     * 展示资讯文章详情
     */
    String SHOW_NEWS_DETAIL = "show_news_detail";

    /**
     * 开屏超时直接进入下一个页面
     */
    String SPLASH_GO_NEXT_TIMEOUT = "splash_go_next_timeout";

    /**
     * 点击推荐弹框
     */
    String CLICK_HOME_POPUP = "click_home_popup";

    /**
     * 从推荐弹框触发展示广告
     */
    String SHOW_AD_FROM_HOME_POPUP = "show_ad_from_home_popup";

    /**
     * 从充电Dialog展示广告
     */
    String SHOW_AD_FROM_CHARGE_POPUP = "show_ad_from_charge_popup";

    /**
     * 关闭开屏隐私协议弹框
     */
    String SPLASH_STATEMENT_CLOSE = "splash_statement_close";

    /**
     * 点击通知栏清理
     */
    String CLICK_NOTICE_CLEAN = "click_notice_clean";

    /**
     * 展示资讯卡片
     */
    String SHOW_NEWS_CARD = "show_news_card";

    /**
     * 从解锁Dialog展示广告
     */
    String SHOW_AD_FROM_UNLOCK_POPUP = "show_ad_from_unlock_popup";

    /**
     * 点击切换网络Dialog
     */
    String CLICK_SWITCH_NETWORK_POPUP = "click_switch_network_popup";

    /**
     * 点击断开电源弹窗
     */
    String CLICK_UNPLUG_POPUP = "click_unplug_popup";

    /**
     * 从断开电源弹窗触发的页面
     */
    String SHOW_PAGE_FROM_UNPLUG_POPUP = "show_page_from_unplug_popup";

    /**
     * 从切换网络Dialog触发的页面
     */
    String TRIGGER_PAGE_FROM_SWITCH_NETWORK_POPUP = "trigger_page_from_switch_network_popup";

    /**
     * 点击资讯卡片
     */
    String CLICK_NEWS_CARD = "click_news_card";

    /**
     * 展示资讯广告
     */
    String SHOW_NEWS_FEEDS_AD = "show_news_feeds_ad";

    /**
     * 展示通知栏清理权限
     */
    String SHOW_NOTICE_CLEAN_PERMISSION = "show_notice_clean_Permission";

    /**
     * 点击相机扫描
     */
    String CLICK_CAMERA_SCAN = "click_camera_scan";

    /**
     * 点击资讯广告
     */
    String CLICK_NEWS_FEEDS_AD = "click_news_feeds_ad";

    /**
     * 从切换网络Dialog展示广告
     */
    String SHOW_AD_FROM_SWITCH_NETWORK_POPUP = "show_ad_from_switch_network_popup";

    /**
     * 结果页资讯刷新
     */
    String CLICK_RESULT_FEEDS_REFRESH = "click_result_feeds_refresh";

    /**
     * 功能引导页显示
     */
    String SHOW_FUNCTION_GUIDE = "show_function_guide";

    /**
     * 点击功能引导页
     */
    String CLICK_FUNCTION_GUIDE = "click_function_guide";

    /**
     * 功能引导具体功能展示
     */
    String SHOW_FUNCTION_DETAIL = "show_function_detail";

    /**
     * 点击功能引导具体功能
     */
    String CLICK_FUNCTION_DETAIL = "click_function_detail";

    /**
     * 功能引导页点击关闭
     */
    String CLOSE_FUNCTION_GUIDE = "close_function_guide";


    /**
     * A nested interface is implicitly public and static, so these ids are referenced as
     * EventIds.WidgetEventIds.NAME. Its fields sit in a separate scope from the top-level
     * constants. Besides widget add and delete events, it holds ids for the main page, cleaning
     * features, the quit flow, permission prompts, AB test results and the resident notification.
     */
    public interface WidgetEventIds {

        /**
         * 进入首页事件
         */
        String SHOW_MAIN = "show_main";

        /**
         * 应用启动
         */
        String APP_START = "app_start";

        /**
         * 清理页展示
         */
        String SHOW_CLEAN = "show_clean";

        /**
         * 视频页展示
         */
        String SHOW_VIDEO = "show_video";

        /**
         * 资讯页展示
         */
        String SHOW_NEWS = "show_news";

        /**
         * 一键清理
         */
        String CLICK_MAIN_RUBBISH_CLEAN = "click_main_rubbish_clean";
        /**
         * The javadoc above covers only CLICK_MAIN_RUBBISH_CLEAN. This result id belongs to the
         * same feature and follows the click_main_X then show_X_result pairing repeated below.
         * SHOW_RUBBISH_CLEAN_DETAIL and CLICK_RUBBISH_CLEAN_BTN further down complete this
         * feature's ids.
         */
        String SHOW_RUBBISH_CLEAN_RESULT = "show_rubbish_clean_result";


        /**
         * 手机加速
         */
        String CLICK_MAIN_PHONE_SPEED = "click_main_phone_speed";
        /**
         * This is the result id paired with CLICK_MAIN_PHONE_SPEED. SHOW_PHONE_SPEED_DETAIL and
         * CLICK_PHONE_SPEED_BTN, declared lower, are the other phone-speed ids.
         */
        String SHOW_PHONE_SPEED_RESULT = "show_phone_speed_result";

        /**
         * 手机降温
         */
        String CLICK_MAIN_PHONE_COOL = "click_main_phone_cool";
        /**
         * This is the result id paired with CLICK_MAIN_PHONE_COOL. SHOW_PHONE_COOL_DETAIL and
         * CLICK_PHONE_COOL_BTN, declared lower, complete the phone-cool set.
         */
        String SHOW_PHONE_COOL_RESULT = "show_phone_cool_result";

        /**
         * 微信专清
         */
        String CLICK_MAIN_WECHAT_CLEAN = "click_main_wechat_clean";
        /**
         * This is the result id paired with CLICK_MAIN_WECHAT_CLEAN. The WeChat set also includes
         * SHOW_WECHAT_RUBBISH, CLICK_WECHAT_CLEAN_BTN, CLICK_WECHAT_CATEGORY and
         * CLICK_WECHAT_CATEGORY_CLEAN.
         */
        String SHOW_WECHAT_CLEAN_RESULT = "show_wechat_clean_result";


        /**
         * QQ专清
         */
        String CLICK_MAIN_QQ_CLEAN = "click_main_qq_clean";
        /**
         * This is the result id paired with CLICK_MAIN_QQ_CLEAN. Its QQ counterparts mirror the
         * WeChat ones: SHOW_QQ_RUBBISH, CLICK_QQ_CLEAN_BTN, CLICK_QQ_CATEGORY and
         * CLICK_QQ_CATEGORY_CLEAN.
         */
        String SHOW_QQ_CLEAN_RESULT = "show_qq_clean_result";

        /**
         * 视频清理
         */
        String CLICK_MAIN_VIDEO_CLEAN = "click_main_video_clean";
        /**
         * This is the result id paired with CLICK_MAIN_VIDEO_CLEAN. SHOW_VIDEO_RUBBISH and
         * CLICK_VIDEO_CLEAN_BTN, declared lower, belong to the same video feature.
         */
        String SHOW_VIDEO_CLEAN_RESULT = "show_video_clean_result";

        /**
         * 深度清理
         * 手机瘦身
         */
        String CLICK_MAIN_DEEP_CLEAN = "click_main_deep_clean";
        /**
         * 深度清理详情页
         */
        String SHOW_DEEP_CLEAN_DETAIL = "show_deep_clean_detail";

        /**
         * 垃圾文件
         */
        String SHOW_DEEP_CLEAN_TRASH_FILE = "show_deep_clean_trash_file";

        /**
         * 微信缓存
         */
        String SHOW_WECHAT_RUBBISH = "show_wechat_rubbish";

        /**
         * QQ缓存
         */
        String SHOW_QQ_RUBBISH = "show_qq_rubbish";

        /**
         * 无用安装包
         */
        String SHOW_DEEP_CLEAN_USELESS_APK = "show_deep_clean_useless_apk";

        /**
         * 重复文件
         */
        String SHOW_DEEP_CLEAN_REPEAT_FILE = "show_deep_clean_repeat_file";

        /**
         * 大文件
         */
        String SHOW_DEEP_CLEAN_HUGE_FILE = "show_deep_clean_huge_file";

        /**
         * 视频缓存
         */
        String SHOW_VIDEO_RUBBISH = "show_video_rubbish";


        /**
         * 低电量页面
         */
        String SHOW_LOW_POWER = "show_low_power";

        /**
         * 新安装安装页面
         */
        String SHOW_INSTALL_APP = "show_install_app";

        /**
         * 新卸载卸载页面
         */
        String SHOW_UNINSTALL_APP = "show_uninstall_app";

        /**
         * 残留应用清理
         */
        String CLICK_MAIN_RUBBISH_DETAIL = "click_main_rubbish_detail";


        /**
         * 软件管理
         */
        String CLICK_MAIN_SOFTWARE_MANAGE = "click_main_software_manage";

        /**
         * 显示软件管理列表
         */
        String SHOW_SOFTWARE_MANAGE_LIST = "show_software_manage_list";

        /**
         * 新安装结果页面
         */
        String SHOW_INSTALL_APP_RESULT = "show_install_app_result";

        /**
         * 新卸载结果页面
         */
        String SHOW_UNINSTALL_APP_RESULT = "show_uninstall_app_result";

        /**
         * 低电量结果页面
         */
        String SHOW_LOW_POWER_RESULT = "show_low_power_result";

        /**
         * 点击首页小部件
         */
        String CLICK_MAIN_WIDGET = "click_main_widget";

        /**
         * 展示小部件引导
         */
        String SHOW_WIDGET_GUIDE = "show_widget_guide";

        /**
         * 添加桌面小部件成功
         */
        String ADD_WIDGET_SUCCEED = "add_widget_succeed";

        /**
         * 删除桌面小部件成功
         */
        String DELETE_WIDGET_SUCCEED = "delete_widget_succeed";


        /**
         * 退出应用动作
         */
        String QUIT_APP_ACTION = "quit_app_action";

        /**
         * 退出应用页面展示
         */
        String QUIT_APP_SHOW_PAGE = "quit_app_show_page";

        /**
         * 退出应用广告展示
         */
        String QUIT_APP_SHOW_AD = "quit_app_show_ad";

        /**
         * 退出应用触发
         */
        String QUIT_APP_TRIGGER = "quit_app_trigger";
        /**
         * 一键清理详情页展示
         */
        String SHOW_RUBBISH_CLEAN_DETAIL = "show_rubbish_clean_detail";

        /**
         * 点击一键清理按钮
         */
        String CLICK_RUBBISH_CLEAN_BTN = "click_rubbish_clean_btn";

        /**
         * 点击低电量清理按钮
         */
        String CLICK_LOW_POWER_BTN = "click_low_power_btn";

        /**
         * 点击安装清理按钮
         */
        String CLICK_INSTALL_APP_BTN = "click_install_app_btn";

        /**
         * 新卸载已卸载应用一键清理
         */
        String CLICK_UNINSTALL_APP_BTN = "click_uninstall_app_btn";

        /**
         * 点击视频缓存清理按钮
         */
        String CLICK_VIDEO_CLEAN_BTN = "click_video_clean_btn";

        /**
         * 点击手机加速按钮
         */
        String CLICK_PHONE_SPEED_BTN = "click_phone_speed_btn";

        /**
         * 点击手机降温按钮
         */
        String CLICK_PHONE_COOL_BTN = "click_phone_cool_btn";


        /**
         * 权限挽留弹窗显示
         */
        String PERMISSION_DETAIN_SHOW = "permission_detain_show";

        /**
         * 权限挽留弹窗点击开启
         */
        String CLICK_PERMISSION_DETAIN_OPEN = "click_permission_detain_open";

        /**
         * 权限挽留弹窗点击放弃
         */
        String CLICK_PERMISSION_DETAIN_ABANDON = "click_permission_detain_abandon";

        /**
         * 拉活
         */
        String PULL_LIVE = "pull_live";


        /**
         * 激活后台进程
         */
        String ACTIVE_BACKGROUND_PROCESS = "active_background_process";


        /**
         * 点击权限引导页
         */
        String CLICK_MAIN_PERMISSION_GUIDE = "click_main_permission_guide";

        /**
         * 请求开启辅助功能权限
         */
        String CLICK_PERMISSION_ACCESSIBILITY_ASSISTANCE = "click_permission_accessibility_assistance";


        /**
         * 壁纸设置成功
         */
        String SET_PERMISSION_WALL_PAPER_SUCCEED = "set_permission_wall_paper_succeed";


        /**
         * 点击壁纸权限
         */
        String CLICK_PERMISSION_WALL_PAPER = "click_permission_wall_paper";


        /**
         * 展示自动壁纸权限
         */
        String SHOW_AUTO_PERMISSION_WALL_PAPER = "show_auto_permission_wall_paper";


        /**
         * 自动壁纸设置成功
         */
        String SET_AUTO_PERMISSION_WALL_PAPER_SUCCEED = "set_auto_permission_wall_paper_succeed";

        /**
         * 开启无障碍成功回调
         */
        String CLICK_PERMISSION_ACCESSIBILITY_ASSISTANCE_SUCCEED = "click_permission_accessibility_assistance_succeed";

        /**
         * 点击微信专清按钮
         */
        String CLICK_WECHAT_CLEAN_BTN = "click_wechat_clean_btn";

        /**
         * 点击QQ专清按钮
         */
        String CLICK_QQ_CLEAN_BTN = "click_qq_clean_btn";

        /**
         * 点击微信分类
         */
        String CLICK_WECHAT_CATEGORY = "click_wechat_category";

        /**
         * 点击微信分类清理
         */
        String CLICK_WECHAT_CATEGORY_CLEAN = "click_wechat_category_clean";

        /**
         * 点击QQ分类
         */
        String CLICK_QQ_CATEGORY = "click_qq_category";

        /**
         * 点击QQ分类清理
         */
        String CLICK_QQ_CATEGORY_CLEAN = "click_qq_category_clean";


        /**
         * Abtest请求成功
         */
        String ABTEST_SUCCEED = "abtest_succeed";

        /**
         * Abtest请求失败
         */
        String ABTEST_FAILED = "abtest_failed";


        /**
         * 常驻通知栏点击
         */
        String RESIDENT_NOTIFICATION_CLICK = "resident_notification_click";

        /**
         * 常驻通知栏展示
         */
        String RESIDENT_NOTIFICATION_SHOW = "resident_notification_show";

        /**
         * 点击清理无用安装包按钮
         */
        String CLICK_CLEAN_USELESS_APK = "click_clean_useless_apk";

        /**
         * 点击清理大文件按钮
         */
        String CLICK_CLEAN_HUGE_FILE = "click_clean_huge_file";


        /**
         * 点击清理重复文件按钮
         */
        String CLICK_CLEAN_REPEAT_FILE = "click_clean_repeat_file";


        /**
         * 点击清理垃圾按钮
         */
        String CLICK_CLEAN_TRASH_FILE = "click_clean_trash_file";

        /**
         * 网络优化结果页面
         */
        String SHOW_NETWORK_IMPROVE_RESULT = "show_network_improve_result";

        /**
         * 网络优化
         */
        String CLICK_MAIN_NETWORK_IMPROVE = "click_main_network_improve";

        /**
         * 手机加速详情页面
         */
        String SHOW_PHONE_SPEED_DETAIL = "show_phone_speed_detail";


        /**
         * 手机降温详情页面
         */
        String SHOW_PHONE_COOL_DETAIL = "show_phone_cool_detail";


        /**
         * 点击软件删除按钮
         */
        String CLICK_SOFTWARE_DELETE_BTN = "click_software_delete_btn";

    }
}
