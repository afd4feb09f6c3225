package app;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.lib.common.base.BaseApplication;

/**
 * Holds the manager that redraws the one-key-clean desktop widget.
 */
public class WidgetConfigHolder {
    private static final String WIDGET_PROVIDER = "chip.cpu.sys.func.appwidget.CleanerAppWidget";
    private static final WidgetConfigHolder INSTANCE = new WidgetConfigHolder();
    private final WidgetManager widgetManager = new WidgetManager();

    public static WidgetConfigHolder getInstance() {
        return INSTANCE;
    }

    public WidgetManager getWidgetManager() {
        return widgetManager;
    }

    public static class WidgetManager {
        /**
         * Sends the widget provider an update for every widget of it on the home screen.
         */
        public void refresh() {
            Context context = BaseApplication.getInstance();
            ComponentName provider = new ComponentName(context, WIDGET_PROVIDER);
            int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(provider);
            if (ids == null || ids.length == 0) {
                return;
            }
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.setComponent(provider);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);
        }
    }
}
