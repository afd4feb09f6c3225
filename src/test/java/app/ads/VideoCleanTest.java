package app.ads;

import static app.ads.JunkScanTest.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import chip.cpu.sys.dao.AppRubbishDataBase;
import chip.cpu.sys.dao.RubbishManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Short-video clean: FileScanViewModel over the video folders the rubbish database names. */
@RunWith(RobolectricTestRunner.class)
public class VideoCleanTest {

    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        ChatCleanTest.waitFor(done);
    }

    @Test
    public void scanListsVideoCachesPerAppAndCleanDeletesSelectedOnes() throws Exception {
        File a = file("Android/data/com.ss.android.ugc.aweme/cache/video/a", 1000);
        File b = file("Android/data/com.ss.android.ugc.aweme/cache/cache_video/b", 500);
        File c = file("Android/data/com.smile.gifmaker/cache/.video_cache/c", 800);
        File elsewhere = file("Android/data/com.smile.gifmaker/cache/other/d", 300);

        FileScanViewModel model = new FileScanViewModel();
        model.scanFiles();
        waitFor(() -> model.fileGroups.getValue() != null);
        List<FileGroup> groups = model.fileGroups.getValue();
        List<String> titles = new ArrayList<>();
        for (FileGroup group : groups) {
            titles.add(group.getTitle() + "=" + group.getTotalBytes());
        }
        Collections.sort(titles);
        assertEquals("[快手=800, 抖音=1500]", titles.toString());

        FileGroup douyin = null;
        for (FileGroup group : groups) {
            if (group.getTotalBytes() == 1500) {
                douyin = group;
            }
        }
        for (ValueRecord video : douyin.getVideos()) {
            video.enabled = video.name.equals(a.getAbsolutePath());
        }
        for (FileGroup group : groups) {
            if (group != douyin) {
                group.setChecked(true);
                for (ValueRecord video : group.getVideos()) {
                    video.enabled = false;
                }
            }
        }
        model.fileGroups.setValue(null);
        model.cleanSelected();
        assertEquals(Long.valueOf(1800), model.totalSize.getValue());
        waitFor(() -> model.fileGroups.getValue() != null);
        assertFalse(a.exists());
        assertFalse("a checked group counts as all its videos", c.exists());
        assertTrue(b.exists());
        assertTrue(elsewhere.exists());
        assertEquals(1800, model.freedBytes);
        assertEquals(1, model.fileGroups.getValue().size());
        assertEquals(1, model.fileGroups.getValue().get(0).getVideos().size());
    }

    /**
     * The junk scan stores the APKs it found as JunkScanViewModel.loadLogGroup does: clear the APK
     * rows, then insert the new ones. Those rows must stay APK rows: the next scan replaces them,
     * and the short-video clean does not list them.
     */
    @Test
    public void apkRowsStoredByTheJunkScanAreReplacedAndNotListedAsVideos() throws Exception {
        int videos = RubbishManager.getVideoItems().size();
        for (int scan = 0; scan < 2; scan++) {
            RubbishEntity apk = new RubbishEntity();
            apk.groupName = "TYPE_APK";
            apk.filePath = file("Download/game.apk", 100).getAbsolutePath();
            apk.appName = "Game";
            apk.packageName = "com.example.game";
            RubbishManager.clearApkRubbish();
            RubbishManager.encryptAndInsert(Collections.singletonList(apk));
        }
        assertEquals(videos, RubbishManager.getVideoItems().size());
        assertEquals(1, AppRubbishDataBase.getInstance().getRubbishDao().getItemsByType("TYPE_APK").size());
    }
}
