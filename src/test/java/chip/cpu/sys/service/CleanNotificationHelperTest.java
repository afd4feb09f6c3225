package chip.cpu.sys.service;

import static chip.cpu.sys.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.all.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import chip.cpu.sys.interfaces.activity.main.MainActivity;
import confuse.Acc;
import confuse.Coo;

/** Resident notification: it is posted with its buttons, and each button opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class CleanNotificationHelperTest {

    private static Intent press(int buttonId) {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(CleanNotificationHelper.NOTIFICATION_ID);
        assertNotNull(notification);
        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals(View.GONE, view.findViewById(R.id.ll_antivirus).getVisibility());
        view.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted();
    }

    @Test
    public void postedNotificationButtonsOpenBoostCoolingAndClean() {
        CleanNotificationHelper.showNotification();

        Intent acc = press(R.id.ll_acc);
        assertEquals(Acc.class.getName(), acc.getComponent().getClassName());
        assertTrue(acc.getBooleanExtra("IS_AUTO", false));

        Intent coo = press(R.id.ll_cool);
        assertEquals(Coo.class.getName(), coo.getComponent().getClassName());

        Intent main = press(com.kwad.sdk.R.id.root);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("key_splash_from", 0));
    }
}
