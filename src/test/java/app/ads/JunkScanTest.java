package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * One-key junk scan and clean: JunkScanViewModel over the shipped rubbish database and
 * files in external storage, then the clean of the selected items.
 */
@RunWith(RobolectricTestRunner.class)
public class JunkScanTest {

    static File file(String relative, int bytes) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), relative);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    static void install(Application app, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    static <T> T await(androidx.lifecycle.LiveData<T> data) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (data.getValue() != null) {
                return data.getValue();
            }
            Thread.sleep(10);
        }
        return data.getValue();
    }

    static AppItem find(List<ApkGroup> groups, String pkg) {
        for (ApkGroup group : groups) {
            for (AppItem item : group.getAppItems()) {
                if (pkg.equals(item.getPackageName())) {
                    return item;
                }
            }
        }
        return null;
    }

    @Test
    public void scanFindsResidueAndAppCacheAndCleanDeletesOnlySelected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.game");
        install(app, "com.baidu.BaiduMap");
        install(app, "com.ss.android.ugc.aweme");
        // Residue rows of the shipped database name "/sdcard/BaiduNetdisk" and "/sdcard/ting"
        // (apps not installed); BaiduMap is installed, so its folder is no residue.
        File netdisk = file("BaiduNetdisk/a.bin", 3000);
        File ting = file("ting/b.bin", 2000);
        File map = file("BaiduMap/c.bin", 1000);
        File cache = file("Android/data/com.example.game/cache/d.bin", 4000);
        // an ad-junk row of the shipped database, for the installed app
        File splash = file("Android/data/com.ss.android.ugc.aweme/files/splash/e.bin", 500);

        JunkScanViewModel model = new JunkScanViewModel();
        model.startScan();
        List<ApkGroup> groups = await(model.groupsLiveData);
        assertNotNull(groups);

        AppItem netdiskItem = find(groups, "com.baidu.netdisk");
        AppItem tingItem = find(groups, "com.ximalaya.ting.android");
        AppItem cacheItem = find(groups, "com.example.game");
        assertNotNull("residue of an uninstalled app is found", netdiskItem);
        assertNotNull(tingItem);
        assertNotNull("cache of an installed app is found", cacheItem);
        assertEquals(null, find(groups, "com.baidu.BaiduMap"));
        assertEquals("百度网盘", netdiskItem.getLabel());
        assertEquals(3000, netdiskItem.getTotalBytes());
        assertEquals(500, groups.stream().filter(g -> "广告垃圾".equals(g.getName())).findFirst().get().getTotalBytes());
        assertEquals(9500, model.computeSize(true));

        tingItem.setEnabled(false);
        assertEquals("the detail clean counts the selected items", 7500, model.computeSize(false));
        model.groupsLiveData.setValue(null);
        model.cleanSelected(false);
        await(model.groupsLiveData);

        assertFalse(netdisk.exists());
        assertFalse(cache.exists());
        assertFalse(splash.exists());
        assertTrue("an unselected item stays", ting.exists());
        assertTrue(map.exists());
        assertEquals(7500, model.selectedSize);
        assertEquals(2000, model.computeSize(true));
    }

    @Test
    public void aSecondScanShowsTheJunkOnDiskNotTwiceIt() throws Exception {
        file("BaiduNetdisk/a.bin", 3000);
        JunkScanViewModel model = new JunkScanViewModel();
        for (int scan = 0; scan < 2; scan++) {
            model.groupsLiveData.setValue(null);
            model.startScan();
            await(model.groupsLiveData);
            assertEquals(3000, model.computeSize(true));
            assertEquals(3000, model.getTotalSize());
        }
    }
}
