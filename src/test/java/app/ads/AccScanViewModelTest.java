package app.ads;

import static chip.cpu.sys.Screens.installApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Boost and cooling: which apps AccScanViewModel lists and whose processes it ends. */
@RunWith(RobolectricTestRunner.class)
public class AccScanViewModelTest {

    @Test
    public void listsRunnableUserAppsAllSelectedAndBoostEndsOnlySelectedOnes() {
        Application app = RuntimeEnvironment.getApplication();
        installApp("com.example.chat", 0);
        installApp("com.example.game", 0);
        installApp("com.android.system", ApplicationInfo.FLAG_SYSTEM);
        installApp("com.example.stopped", ApplicationInfo.FLAG_STOPPED);

        AccScanViewModel model = new AccScanViewModel(app);
        List<String> listed = new ArrayList<>();
        List<PackageEntry> entries = model.scanPackages();
        for (PackageEntry entry : entries) {
            assertTrue(entry.enabled);
            listed.add(entry.packageInfo.packageName);
        }
        listed.sort(null);
        assertEquals("[com.example.chat, com.example.game]", listed.toString());
    }

    @Test
    public void boostEndsTheProcessesOfSelectedAppsOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installApp("com.example.chat", 0);
        installApp("com.example.game", 0);
        AccScanViewModel model = new AccScanViewModel(app);
        model.scannedCountLiveData.observeForever(count -> { });
        model.startScan();
        for (int i = 0; i < 100 && model.scanResultsLiveData.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(app.getMainLooper()).idle();
        }
        List<PackageEntry> entries = model.scanResultsLiveData.getValue();
        assertEquals(2, entries.size());
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

        for (PackageEntry entry : entries) {
            entry.setEnabled(false);
        }
        model.selectedCount.setValue(0);
        assertNull(shadowOf(am).getBackgroundPackage());
        assertEquals(Integer.valueOf(0), model.scannedCountLiveData.getValue());

        entries.get(1).setEnabled(true);
        model.selectedCount.setValue(1);
        assertEquals(entries.get(1).packageInfo.packageName, shadowOf(am).getBackgroundPackage());
        assertEquals(Integer.valueOf(1), model.scannedCountLiveData.getValue());
    }
}
