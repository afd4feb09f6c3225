package app.ads;

import static app.ads.JunkScanTest.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 11, deep clean: MediaCleanViewModel's residue-folder and duplicate-file details over files in
 * external storage (the MediaStore-fed categories have no rows in Robolectric).
 */
@RunWith(RobolectricTestRunner.class)
public class DeepCleanTest {

    @Test
    public void residueFoldersAndDuplicatesAreFoundAndOnlySelectedOnesDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File netdisk = file("BaiduNetdisk/n.bin", 3000);
        File ting = file("ting/t.bin", 2000);
        File first = file("Download/x/photo.jpg", 100);
        File second = file("DCIM/photo.jpg", 100);

        MediaCleanViewModel model = new MediaCleanViewModel(app);
        model.loadFolders();
        ChatCleanTest.waitFor(() -> model.folders.getValue() != null);
        List<AppItem> folders = model.folders.getValue();
        assertEquals(2, folders.size());
        for (AppItem folder : folders) {
            folder.setEnabled(!"com.ximalaya.ting.android".equals(folder.getPackageName()));
        }
        model.deleteSelectedFolders();
        ChatCleanTest.waitFor(() -> model.lastOperation.getValue() != null);
        assertEquals(Long.valueOf(3000), model.totalSize.getValue());
        assertFalse(netdisk.exists());
        assertTrue(ting.exists());
        assertEquals(1, model.folders.getValue().size());

        model.loadGroups();
        ChatCleanTest.waitFor(() -> model.groups.getValue() != null);
        List<ChatGroupItem> groups = model.groups.getValue();
        assertEquals(1, groups.size());
        assertEquals(2, groups.get(0).getItems().size());
        groups.get(0).getItems().get(0).setSelected(true);
        model.lastOperation.setValue(null);
        model.deleteSelectedGroups();
        ChatCleanTest.waitFor(() -> model.lastOperation.getValue() != null);
        assertEquals(Long.valueOf(100), model.totalSize.getValue());
        assertTrue("one copy is kept", first.exists() ^ second.exists());
        assertTrue("a group left with one file goes", groups.isEmpty());
    }
}
