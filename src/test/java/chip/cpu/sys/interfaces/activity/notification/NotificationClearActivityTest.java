package chip.cpu.sys.interfaces.activity.notification;

import static chip.cpu.sys.Screens.storeAdSource;
import static chip.cpu.sys.Screens.find;
import static chip.cpu.sys.Screens.nextStarted;
import static chip.cpu.sys.Screens.tapRowShowing;
import static chip.cpu.sys.Screens.text;
import static chip.cpu.sys.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.all.cleaner.R;
import com.lib.common.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdSettings;
import app.ads.RemoteConfigManager;
import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.interfaces.activity.main.MainActivity;

import chip.cpu.sys.interfaces.activity.permission.PermissionGuideActivity;
import chip.cpu.sys.service.OptNotifyService;

/**
 * Notification cleaner: its tool row unlocks it with a reward video; without listener
 * access it asks for it; with access it cleans.
 */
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
    public void anotherAppsListenerUnderALongerPackageNameGivesNoAccess() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).get();
        Settings.Secure.putString(host.getContentResolver(), "enabled_notification_listeners",
                host.getPackageName() + ".helper/com.example.NotifyListener");
        Activity screen = Robolectric.buildActivity(NotificationClearActivity.class).setup().get();
        assertTrue(text(screen), until(() -> text(screen).contains("立即")));
        assertTrue(text(screen), text(screen).contains("立即开启") && text(screen).contains("未开启"));
    }

    @Test
    public void withAccessTheCountIsShownAndCleaningEndsWithTheResult() throws Exception {
        Activity screen = openWithAccessAndThreeNotifications();
        assertTrue(text(screen), text(screen).contains("3"));
        assertFalse(text(screen), text(screen).contains("清理完成"));

        screen.findViewById(R.id.tv_action).performClick();
        assertTrue(text(screen), until(() -> text(screen).contains("清理完成") && text(screen).contains("通知栏已清理干净")));
    }

    @Test
    public void anAdShownAfterCleaningEndsWithTheResultOnceClosed() throws Exception {
        storeAdSource(AdScene.REWARD_VIDEO_INTERNAL.getAdSceneId(), "15", "900100", "9001001");
        AdSettings.parse("{\"funcUseRewardAd\":1}"); // the cleaners' ad after a clean is then this reward video
        try {
            Activity screen = openWithAccessAndThreeNotifications();

            screen.findViewById(R.id.tv_action).performClick();
            assertTrue(text(screen), until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭") != null));
            assertFalse(text(screen), text(screen).contains("清理完成"));
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭").performClick();
            assertTrue(text(screen), until(() -> text(screen).contains("清理完成")));
        } finally {
            AdSettings.parse("{}");
        }
    }

    @Test
    public void theRowsRewardVideoUnlocksTheCleaner() throws Exception {
        storeAdSource(AdScene.REWARD_VIDEO_INTERNAL.getAdSceneId(), "15", "900100", "9001001");
        RemoteConfigManager.initConfig(); // as the SDK start after the agreed statement reads the stored config
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.FROM_SPLASH_HOME_KEY, true);
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(text(main), tapRowShowing(main, "通知栏清理"));
        assertTrue(text(main), until(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭") != null));
        Dialog video = ShadowDialog.getLatestDialog();
        find(video.getWindow().getDecorView(), "关闭").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SharedPrefs.getInstance("cleaner_cache").getBooleanOrDefault("sp_key_unlock_notification_clear", false));
        assertTrue(text(main), text(main).contains("开启权限"));
        assertEquals("观看完成-解锁功能", ShadowToast.getTextOfLatestToast());
        assertEquals(NotificationClearActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Gives the app's listener notification access with 3 notifications, and opens the cleaner until it offers 立即清理. */
    private static Activity openWithAccessAndThreeNotifications() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).get();
        Settings.Secure.putString(host.getContentResolver(), "enabled_notification_listeners",
                host.getPackageName() + "/" + OptNotifyService.class.getName());
        OptNotifyService.notificationCount = 3;
        Activity screen = Robolectric.buildActivity(NotificationClearActivity.class).setup().get();
        assertTrue(text(screen), until(() -> text(screen).contains("立即清理")));
        return screen;
    }
}
