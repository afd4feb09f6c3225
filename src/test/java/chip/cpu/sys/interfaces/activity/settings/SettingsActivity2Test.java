package chip.cpu.sys.interfaces.activity.settings;

import static chip.cpu.sys.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import com.all.cleaner.R;
import com.lib.common.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import chip.cpu.sys.service.CleanNotificationHelper;

/** Job 27, settings: the switches are saved and drive the resident notification; rows open their pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivity2Test {

    @Test
    public void switchesAreSavedAndTheNotificationFollowsItsSwitch() {
        Activity settings = Robolectric.buildActivity(SettingsActivity2.class).setup().get();
        NotificationManager manager = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        SharedPrefs prefs = SharedPrefs.getInstance("cleaner_cache");
        CleanNotificationHelper.showNotification();

        tapRow(settings, R.id.rv_push, 1);
        assertFalse(prefs.getBooleanOrDefault("sp_key_settings_notification_switch", true));
        assertNull(shadowOf(manager).getNotification(CleanNotificationHelper.NOTIFICATION_ID));

        tapRow(settings, R.id.rv_push, 1);
        assertTrue(prefs.getBooleanOrDefault("sp_key_settings_notification_switch", false));
        assertNotNull(shadowOf(manager).getNotification(CleanNotificationHelper.NOTIFICATION_ID));

        tapRow(settings, R.id.rv_push, 0);
        assertFalse(prefs.getBooleanOrDefault("sp_key_settings_ad_switch", true));
    }

    @Test
    public void feedbackAndAboutRowsOpenTheirPages() {
        Activity settings = Robolectric.buildActivity(SettingsActivity2.class).setup().get();
        tapRow(settings, R.id.rv_more, 1);
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        tapRow(settings, R.id.rv_more, 2);
        assertEquals(AboutActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
