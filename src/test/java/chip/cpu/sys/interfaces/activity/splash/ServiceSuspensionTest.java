package chip.cpu.sys.interfaces.activity.splash;

import static chip.cpu.sys.Screens.text;
import static chip.cpu.sys.Screens.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.ads.SdkConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import chip.cpu.sys.interfaces.activity.main.MainActivity;

/**
 * The platform's app config (stored as SdkConfigManager stores its answer, and read as the
 * next start reads it) switches the service-suspension notice on; the splash shows the notice and
 * goes no further. The statement was agreed and the permissions granted at an earlier start.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceSuspensionTest {

    @Test
    public void suspendedServiceShowsTheNoticeAndTheSplashStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("to_sdk_app_statement", Context.MODE_PRIVATE).edit()
                .putBoolean("sp_key_app_statement_agreed", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        app.getSharedPreferences("sp_name_tosdk", Context.MODE_PRIVATE).edit().putString("sp_key_app_config_info",
                "{\"jsonParam\":{\"serviceSuspensionNotice\":{\"noticeSw\":1,\"noticeText\":\"系统维护中，暂停服务\"},"
                        + "\"permissionCfg\":{\"permissionTopTipsSw\":1}}}").commit();
        SdkConfigManager.loadConfig(app, null);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        long end = System.currentTimeMillis() + 8_000; // past the splash's 7 s timeout
        assertTrue(text(splash), until(() -> text(splash).contains("系统维护中，暂停服务")));
        until(() -> System.currentTimeMillis() > end);

        assertFalse(splash.isFinishing());
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(next), next.getComponent() != null
                    && MainActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }
}
