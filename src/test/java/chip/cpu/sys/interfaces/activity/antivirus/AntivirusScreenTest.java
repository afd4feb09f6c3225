package chip.cpu.sys.interfaces.activity.antivirus;

import static chip.cpu.sys.Screens.storeAdSource;
import static chip.cpu.sys.Screens.find;
import static chip.cpu.sys.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import chip.cpu.sys.constant.AdScene;


import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Antivirus screen: launched, it scans the installed apps and lists the risky one. */
@RunWith(RobolectricTestRunner.class)
public class AntivirusScreenTest {

    @Test
    public void launchScansAndShowsTheRiskyApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PermissionInfo sms = new PermissionInfo();
        sms.name = "android.permission.READ_SMS";
        sms.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        shadowOf(app.getPackageManager()).addPermissionInfo(sms);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.sms";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.example.sms";
        info.requestedPermissions = new String[]{"android.permission.READ_SMS"};
        shadowOf(app.getPackageManager()).installPackage(info);
        ScanViewModel.resetScanFlag();

        AntivirusActivity.launch(app, 0);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AntivirusActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity activity = Robolectric.buildActivity(AntivirusActivity.class, intent).setup().get();

        RiskResultFragment result = null;
        for (long end = System.currentTimeMillis() + 30000; result == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
            Object f = activity.getSupportFragmentManager().findFragmentByTag("risk_result");
            assertTrue("no safe result while the scan runs", f == null || f instanceof RiskResultFragment);
            result = (RiskResultFragment) f;
        }
        assertNotNull("the risk result is shown", result);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = result.getView().findViewById(com.all.cleaner.R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView name = list.getChildAt(0).findViewById(com.all.cleaner.R.id.tv_name);
        assertEquals("com.example.sms", name.getText().toString());
    }

    @Test
    public void anAdThatLoadsDuringTheScanLeavesTheResultBehindIt() throws Exception {
        storeAdSource(AdScene.INTERACTION_VIDEO_INTERNAL.getAdSceneId(), "28", "500100", "5001001");
        ScanViewModel.resetScanFlag();
        FragmentActivity activity = Robolectric.buildActivity(AntivirusActivity.class).setup().get();

        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭").performClick();
        assertTrue(until(() -> activity.getSupportFragmentManager().findFragmentByTag("risk_result") != null));
    }
}
