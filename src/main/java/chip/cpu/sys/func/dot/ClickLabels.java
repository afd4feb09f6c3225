/*
 * Defines Chinese click labels as string constants that describe what the user tapped: cleaning
 * features, recommendation cards, exit-dialog choices, and file or app categories. Callers use
 * these strings as values rather than as ids.
 */
package chip.cpu.sys.func.dot;

/**
 * Interface fields are implicitly public static final compile-time constants. Callers embed the
 * string at compile time, so a changed label only reaches code that is recompiled.
 */
public interface ClickLabels {
    String CLICK_HUGE_FILE = "点击大文件";
    String CLICK_SHORT_VIDEO_CLEAN = "点击短视频专清";
    String CLICK_SPEED_UP = "点击加速";
    String CLICK_RESIDUAL_APP = "点击残留应用";
    /**
     * Most labels begin with "点击". This one and FORCE_UNINSTALL do not, so code that filters
     * labels by that prefix would skip them.
     */
    String MIS_CLICK = "误点击";
    String CLICK_NETWORK_SPEED_UP = "点击网络加速";
    String CLICK_DESKTOP_ONE_KEY_CLEAN = "点击桌面一键清理";
    String CLICK_EXIT_DIALOG_CONFIRM = "点击退出弹窗确认退出";
    String CLICK_NOTIFICATION_CLEAN = "点击通知栏清理";
    String CLICK_WEATHER_CARD = "点击天气推荐卡片";
    String CLICK_AGREE = "点击同意";
    String CLICK_LARGE_FONT_CARD = "点击大字版推荐卡片";
    String CLICK_GO_NOW = "点击立即前往";
    String CLICK_VIDEO = "点击视频";
    String CLICK_REPEAT_FILE = "点击重复文件";
    String CLICK_RISK_DETECT = "点击风险检测";
    String CLICK_DOCUMENT = "点击文档";
    String CLICK_CLOSE_BUTTON = "点击关闭按钮";
    String CLICK_CLEAN_NOW = "点击立即清理";
    String CLICK_DELETE = "点击删除";
    String CLICK_WIFI_CARD = "点击wifi推荐卡片";
    String CLICK_OPTIMIZE_NOW = "点击立即优化";
    String CLICK_PICTURE = "点击图片";
    String CLICK_QQ_CLEAN = "点击QQ专清";
    String CLICK_PHONE_COOL = "点击手机降温";
    String CLICK_CAMERA_CARD = "点击相机推荐卡片";
    String CLICK_PHONE_SPEED_UP = "点击手机加速";
    String CLICK_UNINSTALL = "点击卸载";
    String CLICK_ENLARGE_FONT = "点击放大字体";
    String CLICK_EXIT_DIALOG_CONTINUE = "点击退出弹窗继续浏览";
    String CLICK_COOL_NOW = "点击立即降温";
    String CLICK_SOFTWARE_MANAGE = "点击软件管理";
    String CLICK_SETTINGS = "点击设置";
    String CLICK_ONE_KEY_CLEAN = "点击一键清理";
    String CLICK_APP = "点击应用";
    String CLICK_WECHAT_CLEAN = "点击微信专清";
    String CLICK_MUSIC = "点击音乐";
    String CLICK_DOWNLOAD_APP = "点击下载APP";
    String CLICK_ADD = "点击添加";
    String CLICK_ANTI_SPY_DETECT = "点击防偷拍检测";
    String CLICK_PICTURE_CLEAN = "点击图片专清";
    String CLICK_APK = "点击安装包";
    String CLICK_USELESS_APK = "点击无用安装包";
    String CLICK_NETWORK_OPTIMIZE = "点击网络优化";
    String CLICK_ONE_KEY_SPEED_UP = "点击一键加速";
    String CLICK_ENTER = "点击进入";
    String FORCE_UNINSTALL = "强力卸载";
}
