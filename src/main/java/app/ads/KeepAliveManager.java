/*
 * Eagerly created singleton that starts a keep-alive helper and sends first-show analytics events
 * while its enabled flag is on. setKeepAliveEnabled(true) sets the flag and starts the helper with
 * the application instance. Both helper callbacks and stopKeepAlive clear the flag, and
 * stopKeepAlive also calls default__5 on any helper already created. Each record method checks the
 * flag first, so events are dropped before enabling or after it is cleared.
 */
package app.ads;

import android.app.Application;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.func.dot.EventReporter;

import com.fanjun.keeplive.activity.default_;
import com.lib.common.base.BaseApplication;
import com.lib.common.utils.LogUtils;

/**
 * Keep alive manager for first-show events.
 *
 * Singleton that starts and stops the keep-alive helper and reports
 * first-show events while keep-alive is enabled.
 */
public final class KeepAliveManager {

    private static final KeepAliveManager instance = new KeepAliveManager();
    /**
     * Gates every record method; only setKeepAliveEnabled(true) sets it, and stopKeepAlive and
     * both helper callbacks clear it.
     */
    private boolean enabled = false;
    /**
     * Null until setKeepAliveEnabled(true) first runs; stopKeepAlive skips the helper call while
     * it is null.
     */
    private default_ keepAliveHelper;

    private KeepAliveManager() {
    }

    public static KeepAliveManager getInstance() {
        return instance;
    }

    /**
     * Record when speedup info ad is first shown.
     */
    public void recordSpeedupInfoAdShown() {
        // Returns before reporting when disabled, so the event is dropped rather than kept for
        // later.
        if (!enabled) {
            return;
        }
        EventReporter.create("first_show_speedup_info_ad").send();
        // Runs only when TopApp.sDebug1 is set and after the event is sent; it never changes
        // enabled.
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Record when splash screen is first shown.
     */
    public void recordSplashShown() {
        if (!enabled) {
            return;
        }
        // Same gate as the other record methods: nothing is sent unless setKeepAliveEnabled(true)
        // has run and no callback or stop has cleared the flag since.
        EventReporter.create("first_show_splash").send();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Record when wallpaper page is first shown.
     */
    public void recordWallpaperShown() {
        if (!enabled) {
            return;
        }
        EventReporter.create("first_show_wallpaper").send();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Record when speedup result is first displayed.
     */
    public void recordSpeedupResultShown() {
        if (!enabled) {
            return;
        }
        EventReporter.create("first_show_speedup_result").send();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Record when speedup animation is first shown.
     */
    public void recordSpeedupAnimShown() {
        if (!enabled) {
            return;
        }
        EventReporter.create("first_show_speedup_anim").send();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Record when speedup video ad is first shown.
     */
    public void recordSpeedupVideoAdShown() {
        if (!enabled) {
            return;
        }
        EventReporter.create("first_show_speedup_video_ad").send();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Record when main page is first shown.
     */
    public void recordMainPageShown() {
        if (!enabled) {
            return;
        }
        EventReporter.create("first_show_main_page").send();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Record when speedup detail is first shown.
     */
    public void recordSpeedupDetailShown() {
        if (!enabled) {
            return;
        }
        EventReporter.create("first_show_speedup_detail").send();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Creates a new helper on each call and registers both callbacks; either callback turns
     * reporting off without touching keepAliveHelper.
     */
    private void startKeepAlive(Application application) {
        keepAliveHelper = new default_();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // default__4 receives the application and the listener; what fires each callback is
        // decided inside default_.
        keepAliveHelper.default__4(application, new default_.default__2() {
            @Override
            public void default__4() {
                // Only the flag is cleared here; keepAliveHelper stays set, so a later
                // stopKeepAlive still calls default__5 on it.
                enabled = false;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            @Override
            public void static__3() {
                enabled = false;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
    }

    /**
     * Enables keep-alive when {@code enable} is true; false is ignored.
     */
    public void setKeepAliveEnabled(boolean enable) {
        // Passing false leaves the flag and the helper unchanged; turning keep-alive off goes
        // through stopKeepAlive.
        if (enable) {
            // The flag is set before the helper starts, so a callback fired during startup still
            // leaves it cleared.
            enabled = true;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            BaseApplication baseApp = BaseApplication.getInstance();
            startKeepAlive(baseApp);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Stop keep-alive service.
     */
    public void stopKeepAlive() {
        // Cleared first, so record calls stop reporting even when no helper was ever created.
        enabled = false;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Covers a stop before any enable, when keepAliveHelper is still null.
        if (keepAliveHelper != null) {
            BaseApplication baseApp = BaseApplication.getInstance();
            keepAliveHelper.default__5(baseApp);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }
}
