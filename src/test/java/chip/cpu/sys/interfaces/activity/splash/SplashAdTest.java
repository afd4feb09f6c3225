package chip.cpu.sys.interfaces.activity.splash;

import static chip.cpu.sys.Screens.storeAdSource;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.all.cleaner.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import chip.cpu.sys.interfaces.activity.main.MainActivity;

/**
 * The start with an ad: with the first-start splash scene's ad sources stored as AdConfigHelper stores
 * the platform's answer, the launcher loads and shows the splash ad after the statement and the
 * permissions, and skipping it opens MainActivity. A user who disagrees and then leaves closes the
 * splash.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @Test
    public void splashAdIsShownAndSkippingItOpensMain() throws Exception {
        storeAdSource("159395a31551", "28", "500100", "5001002");
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        View skip = null;
        long deadline = System.currentTimeMillis() + 20_000;
        while (skip == null && System.currentTimeMillis() < deadline) {
            step();
            agreeToStatement();
            grantRequestedPermissions(splash);
            Intent early = shadowOf(splash).getNextStartedActivity();
            // only a screen of the system (the permission request) may open before the ad
            assertTrue(String.valueOf(early), early == null || early.getComponent() == null
                    || !MainActivity.class.getName().equals(early.getComponent().getClassName()));
            skip = shown(splash.findViewById(R.id.splash_container), "跳过");
        }
        assertNotNull("the splash ad shows", skip);
        assertNotNull(shown(splash.findViewById(R.id.splash_container), "Ad"));

        skip.performClick();
        Intent next = null;
        deadline = System.currentTimeMillis() + 5_000;
        while (next == null && System.currentTimeMillis() < deadline) {
            step();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeingThenLeavingClosesTheSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        step();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        step();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        step();
        assertTrue(splash.isFinishing());
    }

    private static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Thread.sleep(50);
    }

    private static void agreeToStatement() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View agree = dialog.isShowing() ? dialog.findViewById(R.id.btn_agree) : null;
            if (agree != null && agree.isShown()) {
                agree.performClick();
            }
        }
    }

    private ShadowActivity.PermissionsRequest lastGranted;

    private void grantRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == lastGranted) {
            return;
        }
        lastGranted = request;
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private static View shown(View view, String text) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
