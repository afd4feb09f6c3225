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
import android.content.Intent;
import android.os.Looper;

import com.all.cleaner.R;
import com.lib.common.utils.SharedPrefs;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import chip.cpu.sys.Screens;
import chip.cpu.sys.interfaces.activity.main.MainActivity;

import chip.cpu.sys.service.CleanNotificationHelper;

/**
 * Settings: the switches are saved and drive the resident notification; rows open their
 * pages; account cancellation, once confirmed twice, closes the app's screens.
 */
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
    public void feedbackAndAboutRowsOpenTheirPagesAndBackCloses() {
        Activity settings = Robolectric.buildActivity(SettingsActivity2.class).setup().get();
        tapRow(settings, R.id.rv_more, 1);
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        tapRow(settings, R.id.rv_more, 2);
        assertEquals(AboutActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // the header's back arrow closes the screen
        settings.findViewById(R.id.iv_left).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void cancellingTheAccountAfterBothConfirmationsClosesTheApp() {
        Intent home = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.FROM_SPLASH_HOME_KEY, true);
        Activity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        Activity settings = Robolectric.buildActivity(SettingsActivity2.class).setup().get();

        tapRow(settings, R.id.rv_more, 3);
        assertTrue(Screens.text(settings), Screens.text(settings).contains("注销后将退出应用"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
    }
}
