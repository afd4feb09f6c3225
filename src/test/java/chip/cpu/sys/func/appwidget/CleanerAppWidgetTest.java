package chip.cpu.sys.func.appwidget;

import static chip.cpu.sys.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.all.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import confuse.Acc;

/** Desktop widget: once placed, its tap opens the boost in auto mode (source 21). */
@RunWith(RobolectricTestRunner.class)
public class CleanerAppWidgetTest {

    @Test
    public void tapOnThePlacedWidgetOpensAutoBoost() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        shadowOf(manager).createWidget(CleanerAppWidget.class, R.layout.cleaner_app_widget);

        // Robolectric does not apply partiallyUpdateAppWidget to the widget's views, so the tap is
        // the click PendingIntent that onUpdate made, delivered to the provider as the system does.
        Intent click = new Intent(app, CleanerAppWidget.class).setAction(app.getPackageName() + "app_widget_click_action");
        PendingIntent tap = PendingIntent.getBroadcast(app, 888, click, PendingIntent.FLAG_NO_CREATE);
        assertNotNull(tap);
        new CleanerAppWidget().onReceive(app, shadowOf(tap).getSavedIntent());

        Intent started = nextStarted();
        assertEquals(Acc.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("IS_AUTO", false));
        assertEquals(21, started.getIntExtra("key_splash_from", 0));
    }
}
