/*
 * Keeps a small per-day notification state in shared preferences and handles taps on the resident
 * notification's buttons. The stored record is "<today>,<state>": hasRedDotToday and
 * getRedDotCount read it, and saveRedDotState writes it. refreshRedDot moves the state through a
 * fixed cycle. registerNotificationReceiver must run before any broadcast with
 * ACTION_BIG_NOTIFICATION can reach NotificationReceiver. For each tap, the receiver opens the
 * chosen screen, collapses the status bar, updates the record, shows the notification again and
 * reports analytics events.
 */
package chip.cpu.sys.service;

import app.ads.SplashSource;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.func.dot.EventReporter2;
import chip.cpu.sys.interfaces.activity.antivirus.AntivirusActivity;
import chip.cpu.sys.interfaces.activity.main.MainActivity;

import com.all.cleaner.R;
import com.app.base.common.TimedPrefs;
import com.lib.common.base.BaseApplication;
import com.lib.common.utils.CalendarUtils;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.SharedPrefs;

import confuse.Acc;
import confuse.Coo;
import confuse.NOA;

import java.lang.reflect.Method;
import java.util.Random;

public class CleanState {
    /**
     * Joins the date and the state in the stored record and splits them apart again on read. If
     * CalendarUtils.getTodayString ever contained a comma, index 0 would no longer hold the whole
     * date.
     */
    private static final String SEPARATOR = ",";
    /**
     * Built from the package name when the class loads, so BaseApplication.getInstance() must
     * already return the application the first time CleanState is touched.
     * registerNotificationReceiver listens for this same string.
     */
    protected static final String ACTION_BIG_NOTIFICATION
            = BaseApplication.getInstance().getPackageName() + "_MAIN_NOTIFICATION_ACTION_BIG";

    /*
     * 检查常驻通知栏是否有通知栏权限，如果有，上报事件。
     */
    protected static void checkResidentNotification() {
        // The no-argument Handler attaches to the calling thread's Looper, so this must be called
        // from a thread that has one, such as the main thread. The check runs 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NotificationManagerCompat manager = NotificationManagerCompat.from(BaseApplication.getInstance());
                // Checks whether notifications are enabled for the whole app. When they are off,
                // no event is sent at all.
                boolean enabled = manager.areNotificationsEnabled();
                // Every block guarded by TopApp.sDebug1 runs only when that flag is set. It logs
                // TopApp.getFuse() under the tag "fuse" and prints a fixed line. It does not touch
                // the local values around it.
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                if (enabled) {
                    EventReporter.create("resident_notification_show")
                            .send();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    EventReporter2.reportPageExposure(AppSaPage.NOTIFICATION);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }
        }, 500);
    }

    public static boolean isBigNotificationEnabled() {
        // Despite the name, this writes true under the click key through TimedPrefs.commitTimed
        // and returns that call's result. isBigNotificationClicked reads the same key back. The
        // receiver calls this for sources 5 and 2 and ignores the result.
        return TimedPrefs.commitTimed("sp_key_big_notification_click", true);
    }

    public static boolean isBigNotificationClicked() {
        // Reads the key that isBigNotificationEnabled writes, falling back to false when nothing
        // is stored.
        return TimedPrefs.getBooleanTimed("sp_key_big_notification_click", false);
    }

    public static int randomPercent() {
        // nextInt(28) yields 0 to 27, so the result lies between 70 and 97 inclusive.
        return new Random().nextInt(28) + 70;
    }

    public static int randomInterval() {
        // nextInt(15) yields 0 to 14, so the result lies between 15 and 29 inclusive.
        return new Random().nextInt(15) + 15;
    }

    /**
     * True only when a stored record has both fields and its date field equals today's date
     * string. It never writes anything.
     */
    private static boolean hasRedDotToday() {
        SharedPrefs sp = SharedPrefs.getInstance("cleaner_cache");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // With the empty default, split returns a single empty element, so the length check below
        // gives false.
        String notificationStr = sp.getStringOrDefault("SP_KEY_NOTIFICATION_RED_DOT", "");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        String[] activityRedDotExposeCount = notificationStr.split(SEPARATOR);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // A record saved on an earlier day fails the date comparison and counts as having no
        // record today. This is how the state falls back to 1 each new day.
        return activityRedDotExposeCount.length >= 2
                && activityRedDotExposeCount[0].equals(CalendarUtils.getTodayString());
    }

    /**
     * Returns the stored state without checking the date, so yesterday's record still returns its
     * value. It has one side effect: when the record is missing or malformed, it first writes
     * "<today>,1".
     */
    public static int getRedDotCount() {
        SharedPrefs sp = SharedPrefs.getInstance("cleaner_cache");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        String notificationStr = sp.getStringOrDefault("SP_KEY_NOTIFICATION_RED_DOT", "");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        String[] activityRedDotExposeCount = notificationStr.split(SEPARATOR);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Fewer than two fields covers empty prefs and a lone value. split also drops trailing
        // empty strings, so "<date>," lands here too. A fresh record is saved, which makes
        // hasRedDotToday true afterwards.
        if (activityRedDotExposeCount.length < 2) {
            saveRedDotState(1);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            return 1;
        }

        try {
            // For "<today>,5" this returns 5. A non-numeric second field such as "x" throws
            // NumberFormatException and falls through to return 1, and the record is left
            // unchanged.
            return Integer.valueOf(activityRedDotExposeCount[1]);
        }catch (NumberFormatException ignored) {

        }
        return 1;
    }

    // Stored as "<today>,<state>"
    private static void saveRedDotState(int state) {
        SharedPrefs sp = SharedPrefs.getInstance("cleaner_cache");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Replaces the whole record, so the date always becomes today even when only the state
        // changes. Any save therefore makes hasRedDotToday true for the rest of the day.
        sp.setStringSync("SP_KEY_NOTIFICATION_RED_DOT",
                CalendarUtils.getTodayString() + SEPARATOR + state);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Moves the stored state one step along a fixed cycle, or restarts it at 1 when the record is
     * not from today. It reads the count first, and that read may itself create "<today>,1".
     */
    public static void refreshRedDot() {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        int redDotCount = getRedDotCount();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        int next = 1;
        // The cycle runs 1 → 2 → 5 → 4 → 3 → -1, after which the default branch brings the state
        // back to 1.
        switch (redDotCount) {
            case 1:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                next = 2;
                break;
            case 2:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                next = 5;
                break;
            case 3:
                next = -1;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                break;
            case 4:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                next = 3;
                break;
            case 5:
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                next = 4;
                break;
            // Covers -1 and any value outside 1 to 5. next keeps its initial 1, restarting the
            // cycle.
            default:
                break;
        }
        // Trace with empty prefs: getRedDotCount saves "<today>,1" and returns 1, so next is 2.
        // The record is now from today, so "<today>,2" is saved. With "<yesterday>,3" stored, next
        // is -1, but the date check fails and "<today>,1" is saved instead.
        if (hasRedDotToday()) {
            saveRedDotState(next);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            saveRedDotState(1);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Must be called before any broadcast carrying ACTION_BIG_NOTIFICATION is expected. Otherwise
     * taps on the notification are never handled here.
     */
    public static void registerNotificationReceiver(Application app) {
        IntentFilter filter = new IntentFilter();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        filter.addAction(CleanState.ACTION_BIG_NOTIFICATION);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Each call registers a new receiver instance. Calling this twice makes every broadcast
        // run onReceive twice, which also advances the red-dot state twice.
        app.registerReceiver(new CleanState.NotificationReceiver(), filter);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Handles one tap on the notification. The numeric source taken from the intent chooses which
     * screen to open, and the same number is compared with the stored red-dot state.
     */
    static class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The source numbers handled here are 5, 1, 3, 2, 23 and 4. Any other value skips the
            // switch but still runs every step after it.
            int from = SplashSource.getSourceFromIntent(intent);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Stays null for unhandled sources, so the element-click report at the end is skipped
            // for them.
            String buttonName = null;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            switch (from) {
                case 5:
                    // Writes the click key before launching, the same as in case 2.
                    isBigNotificationEnabled();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    Coo.start(context, true);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    buttonName = context.getString(R.string.notification_cool_down);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    break;
                case 1:
                    Intent intent1 = new Intent();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    intent1.setClass(context, MainActivity.class);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    // Forwards the source number so MainActivity can tell which button opened it.
                    // Case 3 does the same with its own source.
                    SplashSource.putSourceToIntent(intent1, from);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    // The receiver's context is not an Activity. Starting an activity from such a
                    // context requires FLAG_ACTIVITY_NEW_TASK.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    context.startActivity(intent1);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    buttonName = context.getString(R.string.notification_main_clean);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    break;
                case 3:
                    Intent intent2 = new Intent();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    intent2.setClass(context, MainActivity.class);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    SplashSource.putSourceToIntent(intent2, from);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    context.startActivity(intent2);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    buttonName = context.getString(R.string.notification_wx_clean);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    break;
                case 2:
                    isBigNotificationEnabled();
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    Acc.start(context, true);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    buttonName = context.getString(R.string.notification_speedup);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    break;
                case 23:
                    // The literal 23 matches this case's source value.
                    AntivirusActivity.launch(context, 23);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    buttonName = context.getString(R.string.main_antivirus_title);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    break;
                case 4:
                    NOA.startNewTask(context);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    buttonName = context.getString(R.string.notification_net_opt);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    break;
                default:
                    break;
            }
            // Closes the notification shade so the screen just started is visible.
            collapseStatusBar(context);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // With no record for today, the state is reset to 1. Otherwise it advances only when
            // the tapped source equals the current state. For example, with "<today>,2" stored and
            // a tap from source 2, refreshRedDot saves "<today>,5". A tap from source 1 leaves the
            // record unchanged.
            if (!hasRedDotToday()) {
                saveRedDotState(1);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            } else if (from == getRedDotCount()) {
                refreshRedDot();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
            // Collapses the shade again after the red-dot update and before the notification is
            // shown again.
            collapseStatusBar(context);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Called after the record has been updated, so anything the helper reads from that
            // record sees the new state.
            CleanNotificationHelper.showNotification();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Sent for every tap, including unhandled sources, with the raw source number as a
            // string.
            EventReporter.create("resident_notification_click_detail")
                    .put("from", String.valueOf(from))
                    .send();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // buttonName is set only by the handled cases, and each one takes it from a string
            // resource.
            if (!TextUtils.isEmpty(buttonName)) {
                EventReporter2.reportElementClick(AppSaPage.NOTIFICATION, buttonName);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }
    }

    /**
     * Closes the notification shade by calling a hidden status-bar method through reflection.
     * "statusbar" is not a public Context constant, which is why the lint check is suppressed. The
     * method never throws.
     */
    @SuppressLint("WrongConstant")
    public static void collapseStatusBar(Context context) {
        try {
            // May return null. The next line would then throw NullPointerException, which the
            // catch below handles.
            Object statusBarService = context.getSystemService("statusbar");
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            Class<?> statusbarManager = statusBarService.getClass();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            Method collapse;
            // API level 16 and below expose "collapse", while later levels use "collapsePanels".
            // Both are looked up as public methods that take no arguments.
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusbarManager.getMethod("collapse");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            } else {
                collapse = statusbarManager.getMethod("collapsePanels");
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
            // Invoked on the service instance itself, because the method belongs to that object.
            collapse.invoke(statusBarService);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } catch (Exception e) {
            // Any failure, such as a null service, a missing method or a denied call, is only
            // printed. The caller carries on with the shade left as it was.
            e.printStackTrace();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }

    }
}
