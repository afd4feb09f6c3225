package chip.cpu.sys.interfaces.activity.notification;

import static chip.cpu.sys.Screens.text;
import static chip.cpu.sys.Screens.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.all.cleaner.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import chip.cpu.sys.interfaces.activity.permission.PermissionGuideActivity;
import chip.cpu.sys.service.OptNotifyService;

/** Job 13, notification cleaner: without listener access it asks for it; with access it cleans. */
@RunWith(RobolectricTestRunner.class)
public class NotificationClearActivityTest {

    @Test
    public void withoutAccessTheCleanerAsksForItAndShowsNoResult() throws Exception {
        Activity screen = Robolectric.buildActivity(NotificationClearActivity.class).setup().get();
        assertTrue(text(screen), until(() -> text(screen).contains("立即开启")));
        assertTrue(text(screen), text(screen).contains("未开启"));
        assertFalse(text(screen), text(screen).contains("清理完成"));

        screen.findViewById(R.id.tv_action).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click guard open again
        List<String> opened = new ArrayList<>();
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent() != null ? next.getComponent().getClassName() : next.getAction());
        }
        assertTrue(opened.toString(), opened.contains(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        assertTrue(opened.toString(), opened.contains(PermissionGuideActivity.class.getName()));
    }

    @Test
    public void withAccessTheCountIsShownAndCleaningEndsWithTheResult() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).get();
        Settings.Secure.putString(host.getContentResolver(), "enabled_notification_listeners",
                host.getPackageName() + "/" + OptNotifyService.class.getName());
        OptNotifyService.notificationCount = 3;
        Activity screen = Robolectric.buildActivity(NotificationClearActivity.class).setup().get();
        assertTrue(text(screen), until(() -> text(screen).contains("立即清理")));
        assertTrue(text(screen), text(screen).contains("3"));
        assertFalse(text(screen), text(screen).contains("清理完成"));

        screen.findViewById(R.id.tv_action).performClick();
        assertTrue(text(screen), until(() -> text(screen).contains("清理完成") && text(screen).contains("通知栏已清理干净")));
    }
}
