package chip.cpu.sys;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.all.cleaner.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import chip.cpu.sys.interfaces.activity.main.MainActivity;

/**
 * The start (README): runs the app in Robolectric as a person would. The manifest's Application,
 * then the launcher; the privacy statement is agreed, the permissions it asks for are granted, the
 * splash runs its course, and each activity that is started opens in turn, through to
 * MainActivity with its tabs. Each screen's visible text is printed, and a PNG of it is written
 * under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private static final File SCREENS = new File("target/screens");
    private int screenCount;
    private String lastPrinted = "";
    private ShadowActivity.PermissionsRequest lastGranted;

    @Test
    public void launcherLeadsToMainActivityWithItsTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TopApp);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        Activity activity = open(launch);

        long deadline = System.currentTimeMillis() + 60_000;
        while (!(activity instanceof MainActivity && pagerReady(activity))
                && System.currentTimeMillis() < deadline) {
            step();
            print(activity);
            agreeToStatement();
            grantRequestedPermissions(activity);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // a screen of the system (settings and the like): a person comes back from it
                System.out.println("-- system screen " + next.getAction());
            } else if (next != null) {
                activity = open(next);
            }
        }
        print(activity);

        assertTrue("reached " + activity.getClass().getName(), activity instanceof MainActivity);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertTrue(pager.getAdapter().getCount() >= 2);
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("== open " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the main looper and the app's worker threads run a little. */
    private static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Thread.sleep(50);
    }

    private static boolean pagerReady(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        return pager != null && pager.getAdapter() != null;
    }

    /** A person agrees to the privacy statement when it is shown. */
    private static void agreeToStatement() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View agree = dialog.isShowing() ? dialog.findViewById(R.id.btn_agree) : null;
            if (agree != null && agree.isShown()) {
                System.out.println("-- agree to the privacy statement");
                agree.performClick();
            }
        }
    }

    /** A person grants what the app asks for. */
    private void grantRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == lastGranted) {
            return;
        }
        lastGranted = request;
        System.out.println("-- grant " + Arrays.toString(request.requestedPermissions));
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private void print(Activity activity) throws Exception {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        StringBuilder text = new StringBuilder();
        for (View root : roots) {
            collectText(root, text);
        }
        String screen = activity.getClass().getSimpleName() + ": " + text.toString().trim();
        if (screen.equals(lastPrinted)) {
            return;
        }
        lastPrinted = screen;
        System.out.println("[screen] " + screen);
        writePng(activity.getClass().getSimpleName(), roots.get(roots.size() - 1));
    }

    private static void collectText(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append(" | ").append(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), out);
            }
        }
    }

    private void writePng(String name, View root) throws Exception {
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        SCREENS.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(SCREENS, String.format("%02d-%s.png", ++screenCount, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
