package app.ads;

import static app.ads.JunkScanTest.file;
import static chip.cpu.sys.Screens.installApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import com.lib.common.utils.AppUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App manager: AppCleanViewModel lists the installed user apps and clears their caches. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    private static List<FileItem> load(AppCleanViewModel model) throws Exception {
        model.loadPackages();
        ChatCleanTest.waitFor(() -> model.packageList.getValue() != null);
        return model.packageList.getValue();
    }

    @Test
    public void listsUserAppsButNotSystemOrThisAppAndClearsSelectedCaches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installApp("com.example.chat", 0);
        installApp("com.example.game", 0);
        installApp("com.android.settings", ApplicationInfo.FLAG_SYSTEM);
        File chatCache = file("Android/data/com.example.chat/cache/a.bin", 1000);
        File gameCache = file("Android/data/com.example.game/cache/b.bin", 1000);
        file("Android/data/" + app.getPackageName() + "/cache/c.bin", 1000);

        AppCleanViewModel model = new AppCleanViewModel(app);
        List<FileItem> items = load(model);
        List<String> names = new ArrayList<>();
        for (FileItem item : items) {
            names.add(item.path);
        }
        names.sort(null);
        assertEquals("[com.example.chat, com.example.game]", names.toString());
        assertEquals(2, AppUtils.getAppList(app).size()); // the tool row counts what the manager lists

        FileItem chat = items.get(0).path.equals("com.example.chat") ? items.get(0) : items.get(1);
        chat.selected = true;
        assertEquals(chat.size, model.totalSelectedSize());
        model.deleteSelected();
        assertFalse(chatCache.exists());
        assertTrue(gameCache.exists());
    }

    @Test
    public void appsAreListedLargestCacheFirstEvenBeyondTwoGigabytes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installApp("com.example.small", 0);
        installApp("com.example.huge", 0);
        File huge = new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.huge/cache/big.bin");
        huge.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(huge, "rw")) {
            raf.setLength(3L << 30);
        }
        try {
            List<FileItem> items = load(new AppCleanViewModel(app));
            assertEquals("com.example.huge", items.get(0).path);
            assertEquals(3L << 30, items.get(0).size);
        } finally {
            huge.delete();
        }
    }
}
