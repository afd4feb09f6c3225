package chip.cpu.sys.interfaces.activity.exit;

import static chip.cpu.sys.Screens.nextStarted;
import static chip.cpu.sys.Screens.open;
import static chip.cpu.sys.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.ads.RemoteConfigManager;

import com.app.base.common.SpHelper;
import com.to.ad.installopen.ToAdInstallOpenGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import chip.cpu.sys.interfaces.activity.main.MainActivity;

/**
 * With the install/open reminder's config stored as RemoteConfigManager stores the
 * platform's answer and read as the start reads it, leaving through the exit page (opened as the
 * main screen's exit confirmation opens it) sets an alarm for ToAdInstallOpenGuideActivity, and
 * the activity opens when the alarm fires.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallOpenReminderTest {

    @Test
    public void leavingThroughTheExitPageSetsTheReminderAlarm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SpHelper.getInstance("to_sdk_sp_name_ad_config").commitString("sp_key_ad_installopen_dialog_cfg",
                "{\"dialogSw\":1,\"limitIntervalMins\":5,\"limitCount\":3}");
        RemoteConfigManager.initConfig();
        Intent intent = new Intent(app, MainActivity.class).putExtra(MainActivity.FROM_SPLASH_HOME_KEY, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        ExitActivity.launch(main);
        Activity exit = open(shadowOf(main).getNextStartedActivity());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertTrue(until(() -> exit.isFinishing() && alarms.peekNextScheduledAlarm() != null));

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis());
        alarms.fireAlarm(alarm);
        Intent fired = nextStarted();
        assertEquals(ToAdInstallOpenGuideActivity.class.getName(), fired.getComponent().getClassName());
        Activity guide = open(fired);
        assertTrue("it hands the SDK's dialog over and closes", guide.isFinishing());
    }
}
