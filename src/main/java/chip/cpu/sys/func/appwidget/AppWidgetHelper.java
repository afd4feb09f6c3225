package chip.cpu.sys.func.appwidget;

import app.ads.EventBusUtils;
import app.ads.EventMessage;
import app.WidgetConfigHolder;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.func.dot.EventReporter2;

import com.lib.common.utils.DeviceUtils;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.SharedPrefs;

/**
 * This is an eager singleton. The widget state lives in the "cleaner_cache" prefs under
 * "sp_key_widget_added". It is set by the widget callbacks, not read back from AppWidgetManager.
 */
public class AppWidgetHelper {
    public static final AppWidgetHelper INSTANCE = new AppWidgetHelper();

    private AppWidgetHelper() {
    }

    public static AppWidgetHelper getInstance() {
        return INSTANCE;
    }

    /**
     * This does nothing once the stored flag says the widget was added. Pinning needs API 26 or
     * higher.
     */
    public void requestPinWidget(Context context, boolean recordTime) {
        if (isWidgetAdded()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !DeviceUtils.isRestricted()) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported()) {
                try {
                    ComponentName switchWidget = new ComponentName(context, CleanerAppWidget.class);
                    // This only asks the launcher to pin the widget. Success shows up later
                    // through the widget callbacks, not here.
                    appWidgetManager.requestPinAppWidget(switchWidget, null, null);
                    // The guide event, and the optional time stamp, are recorded only when
                    // isPinWidgetSupported also passes, which is a stricter check than the one
                    // above.
                    if (isPinWidgetSupported(context)) {
                        EventReporter.create("show_widget_guide").send();
                        if (recordTime) {
                            // The stored value is wall-clock milliseconds at the time of the
                            // request.
                            SharedPrefs.getInstance("cleaner_cache").setLong("sp_key_auto_widget_time", System.currentTimeMillis());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The flag is written before event 260 is posted, so the order is flag first, then listeners.
     * Unlike onAddWidgetSucceed, no analytics are sent.
     */
    public void markWidgetAdded() {
        SharedPrefs prefs = SharedPrefs.getInstance("cleaner_cache");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        prefs.setBooleanSync("sp_key_widget_added", true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        EventBusUtils.postEvent(new EventMessage<>(260));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * The flag is cleared before event 261 is posted, then the removal is reported.
     */
    public void markWidgetRemoved() {
        SharedPrefs prefs = SharedPrefs.getInstance("cleaner_cache");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        prefs.setBooleanSync("sp_key_widget_added", false);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        EventBusUtils.postEvent(new EventMessage<>(261));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        EventReporter.create("delete_widget_succeed").send();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * This matches markWidgetAdded, plus two reports. It runs from onEnabled, so the reports fire
     * once per first placement.
     */
    public void onAddWidgetSucceed() {
        SharedPrefs prefs = SharedPrefs.getInstance("cleaner_cache");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        prefs.setBooleanSync("sp_key_widget_added", true);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        EventBusUtils.postEvent(new EventMessage<>(260));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        EventReporter.create("add_widget_succeed").send();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        EventReporter2.reportElementClick(AppSaPage.ADD_WIDGET, "点击添加");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    public void refreshWidgetState() {
        // The manager may be absent, so it is null-checked before refresh.
        if (WidgetConfigHolder.getInstance().getWidgetManager() != null) {
            WidgetConfigHolder.getInstance().getWidgetManager().refresh();
        }
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        isWidgetAdded();
    }

    /**
     * This defaults to false when the key was never written, for example on a fresh install.
     */
    public boolean isWidgetAdded() {
        SharedPrefs prefs = SharedPrefs.getInstance("cleaner_cache");
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return prefs.getBooleanOrDefault("sp_key_widget_added", false);
    }

    /**
     * True on API 26+ when either DeviceUtils.isSpecialRom is true, or a vendor ROM runs exactly
     * API 29 and the launcher supports pinning. A vendor ROM on API 30 therefore gives false even
     * if pinning works.
     */
    public boolean isPinWidgetSupported(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && (DeviceUtils.isSpecialRom()
                || (DeviceUtils.isVendorRom() && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported()));
    }
}
