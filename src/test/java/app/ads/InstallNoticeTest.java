package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * Install and uninstall notices: the receiver the app registers when it starts is handed
 * the intent it listens for (its action as ActionResolver gives it); the notice names the app by
 * its label, and so does the removal notice once the app is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallNoticeTest {

    @Test
    public void installedAppIsNoticedByItsLabel() {
        Application app = RuntimeEnvironment.getApplication();
        BroadcastReceiver receiver = null;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof PackageChangeReceiver) {
                receiver = wrapper.getBroadcastReceiver();
            }
        }
        assertNotNull(receiver);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.weather";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "天气预报";
        shadowOf(app.getPackageManager()).installPackage(info);

        receiver.onReceive(app, new Intent(ActionResolver.resolve(""), Uri.parse("package:com.example.weather")));
        assertEquals("天气预报 安装完成", noticeTitle(app));

        shadowOf(app.getPackageManager()).deletePackage(info.packageName);
        UninstallNotifyActivity.launchNotification(app, info.packageName);
        assertEquals("天气预报 已卸载", noticeTitle(app));
    }

    private static String noticeTitle(Application app) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(manager).getAllNotifications().get(0);
        return String.valueOf(notice.extras.getCharSequence(Notification.EXTRA_TITLE));
    }
}
