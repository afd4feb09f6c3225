/*
 * Home-screen widget provider that keeps AppWidgetHelper's added flag in line with widget
 * lifecycle callbacks and turns a tap on the widget into an app action. On each update it wires a
 * click broadcast back to this same receiver, starts the keep-alive service, and marks the widget
 * added. onEnabled and onDisabled report the first instance added and the last instance removed.
 * onReceive lets the base class dispatch the standard callbacks, then handles its own click
 * action.
 */
package chip.cpu.sys.func.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.fanjun.keeplive.KeepLive;
import com.lib.common.base.BaseApplication;
import com.lib.common.utils.LogUtils;

import confuse.Acc;

public class CleanerAppWidget extends AppWidgetProvider {
    /**
     * Computed once at class load from the application package name with no separator. For
     * example, a package name "a.b" gives "a.bapp_widget_click_action". BaseApplication must
     * already exist when this class loads.
     */
    private static final String CLICK_ACTION = BaseApplication.getInstance().getPackageName() + "app_widget_click_action";

    /**
     * The click intent targets this provider with CLICK_ACTION, so taps come back through
     * onReceive. Request code 888 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
     * updates.
     */
    static void updateViews(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.cleaner_app_widget);

        Intent intent = new Intent(context, CleanerAppWidget.class);
        intent.setAction(CLICK_ACTION);
        PendingIntent clickIntent = PendingIntent.getBroadcast(context, 888, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(com.kwad.sdk.R.id.root, clickIntent);

        // A partial update merges only the click handler into the existing views instead of
        // replacing the whole layout.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views);
    }

    @Override
    public void onDisabled(Context context) {
        AppWidgetHelper.getInstance().markWidgetRemoved();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void onEnabled(Context context) {
        AppWidgetHelper.getInstance().onAddWidgetSucceed();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Must run first: the base class turns system widget broadcasts into onUpdate,
            // onEnabled and onDisabled calls.
            super.onReceive(context, intent);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            String action = intent.getAction();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Only this provider's own click broadcast starts the scene; other actions are handled
            // solely by super.onReceive.
            if (CLICK_ACTION.equals(action)) {
                Acc.startWithScene(context, true, 21);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.log("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Marks the widget added on every update, not only the first one, so the flag becomes true
     * again even if it was cleared elsewhere.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        updateViews(context, appWidgetManager, appWidgetIds);
        startKeepAlive();
        AppWidgetHelper.getInstance().markWidgetAdded();
    }

    private void startKeepAlive() {
        BaseApplication application = BaseApplication.getInstance();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        KeepLive.default__5(application);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
