package chip.cpu.sys.interfaces.activity.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionInfo;

import com.cyroza.engine.AVLRiskAppInfo;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** The antivirus job: ScanViewModel walks the installed apps through the engine and keeps the risky ones. */
@RunWith(RobolectricTestRunner.class)
public class ScanViewModelTest {

    private static void install(Application app, String pkg, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.requestedPermissions = permissions;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static void declare(Application app, String permission, int protection) {
        PermissionInfo info = new PermissionInfo();
        info.name = permission;
        info.protectionLevel = protection;
        shadowOf(app.getPackageManager()).addPermissionInfo(info);
    }

    @Test
    public void scanKeepsTheAppsTheEngineJudgesRiskyAndCountsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        declare(app, "android.permission.READ_SMS", PermissionInfo.PROTECTION_DANGEROUS);
        declare(app, "android.permission.CAMERA", PermissionInfo.PROTECTION_DANGEROUS);
        declare(app, "android.permission.INTERNET", PermissionInfo.PROTECTION_NORMAL);
        install(app, "com.example.sms", "android.permission.READ_SMS", "android.permission.INTERNET");
        install(app, "com.example.camera", "android.permission.CAMERA", "android.permission.INTERNET");

        ScanViewModel model = new ScanViewModel(app);
        ScanViewModel.resetScanFlag();
        model.clearRiskApps();
        // The scan thread clears the scan-needed flag last, after posting the list and the count.
        for (int i = 0; i < 200 && ScanViewModel.isScanNeeded(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(200));
            Thread.sleep(10);
        }
        shadowOf(app.getMainLooper()).idle();
        assertEquals(Float.valueOf(1f), model.getProgress().getValue());

        List<AVLRiskAppInfo> risky = model.getRiskList().getValue();
        assertEquals(1, risky.size());
        assertEquals("com.example.sms", risky.get(0).getPackageName());
        assertEquals(1, ScanViewModel.getRiskAppCount());
        assertTrue(ScanViewModel.hasScannedToday());

        ScanViewModel.removeRiskApp("com.example.other");
        assertEquals(1, ScanViewModel.getRiskAppCount());
        ScanViewModel.removeRiskApp("com.example.sms");
        assertEquals(0, ScanViewModel.getRiskAppCount());
        assertTrue(ScanViewModel.getRiskApps().isEmpty());
    }

    @Test
    public void backDuringTheLastStepThenResumeDoesNotScanAgain() {
        int[] steps = new int[1];
        ScanTask[] task = new ScanTask[1];
        task[0] = new ScanTask(Collections.singletonList("com.example.sms"), new ScanTask.ScanCallback() {
            @Override
            public void onProgress(float progress, String path) {
                steps[0]++;
                task[0].pause(); // Back while the last package is scanned
            }

            @Override
            public void onFinished() {
            }
        });
        task[0].start();
        shadowOf(task[0].getLooper()).idleFor(Duration.ofMillis(200));
        task[0].resume();
        shadowOf(task[0].getLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, steps[0]);
    }

    @Test
    public void backAndResumeBeforeTheNextStepScanEachPackageOnce() {
        int[] steps = new int[2];
        ScanTask task = new ScanTask(Arrays.asList("com.example.a", "com.example.b", "com.example.c"),
                new ScanTask.ScanCallback() {
                    @Override
                    public void onProgress(float progress, String path) {
                        steps[0]++;
                    }

                    @Override
                    public void onFinished() {
                        steps[1]++;
                    }
                });
        task.start();
        shadowOf(task.getLooper()).idleFor(Duration.ofMillis(200));
        task.pause(); // Back, then continue, while the second package is queued
        task.resume();
        shadowOf(task.getLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(3, steps[0]);
        assertEquals(1, steps[1]);
    }
}
