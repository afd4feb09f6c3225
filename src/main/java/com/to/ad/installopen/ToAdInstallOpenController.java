/*
 * Decides whether the install/open guide dialog may appear. It checks, in order, a config switch,
 * a persisted show count and a minimum gap since the last show. The first check that fails reports
 * NONE to the callback and stops. When all pass, it schedules the guide activity, which then
 * updates lastShowTime and the count.
 */
package com.to.ad.installopen;

import app.ads.ActivityStack;
import app.ads.AdLimitConfig;

import com.app.base.common.Logger;
import com.app.base.common.TimedPrefs;

/**
 * 提供腾讯广告 安装/打开广告 控制
 */
public class ToAdInstallOpenController {

    public static final String TAG = "ToAdInstallOpenController";

    /**
     * Kept only in memory and written by the guide activity after a dialog is shown; 0 means none
     * shown since the process started, so the interval check is skipped.
     */
    public static long lastShowTime;

    public static void showDialog(InstallOpenCallback callback) {
        Logger.debug(TAG, "showOpenOrInstallAppDialog");

        // 判断启用开关
        if (!AdLimitConfig.isDialogEnabled()) {
            Logger.debug(TAG, "开关关闭");
            if (callback != null) {
                callback.onResult(InstallOpenCallback.NONE);
            }
            return;
        }

        // 判断次数限制
        int showTimes = TimedPrefs.getIntTimed("sp_key_ad_installopen_dialog_show_times", 0);
        // A limit of 0 means unlimited; with a limit of 3 and a stored count of 3 the dialog is
        // refused.
        if (AdLimitConfig.getLimitCount() != 0 && showTimes >= AdLimitConfig.getLimitCount()) {
            Logger.debug(TAG, "次数限制", showTimes, AdLimitConfig.getLimitCount());
            if (callback != null) {
                callback.onResult(InstallOpenCallback.NONE);
            }
            return;
        }

        // 判断时间间隔
        if (AdLimitConfig.getLimitIntervalMins() != 0 && lastShowTime != 0) {
            // An interval of 0 disables this check; 5 minutes gives 300000 ms, so a show 200000 ms
            // ago is refused.
            if (System.currentTimeMillis() - lastShowTime < (AdLimitConfig.getLimitIntervalMins() * 60 * 1000)) {
                Logger.debug(TAG, "时间间隔限制");
                if (callback != null) {
                    callback.onResult(InstallOpenCallback.NONE);
                }
                return;
            }
        }

        ToAdInstallOpenGuideActivity.scheduleGuideActivity(ActivityStack.getApplication(), callback);
    }

}
