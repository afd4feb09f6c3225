package app.ads;

import static app.ads.JunkScanTest.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat and QQ clean: CleanViewModel finds the chat app's files and cleans them. */
@RunWith(RobolectricTestRunner.class)
public class ChatCleanTest {

    private static final String ACCOUNT = "0123456789abcdef0123456789ABCDEF";

    private final List<Long> qqRowTotals = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onMainEntry(ConfigItem item) {
        if ("key_main_entry_qq".equals(item.key)) {
            qqRowTotals.add(item.timestamp);
        }
    }

    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(10);
        }
    }

    @Test
    public void weChatScanFindsChatFilesAndDetailCleanDeletesOnlySelectedOnes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String base = "tencent/MicroMsg/" + ACCOUNT;
        File image = file(base + "/image2/ab/x.jpg", 1000);
        File notImage = file(base + "/image2/ab/y.txt", 50);
        File saved = file("Pictures/WeiXin/saved.png", 700);
        File video = file(base + "/video/v.mp4", 2000);
        File download = file("Download/WeiXin/doc.pdf", 300);
        file("tencent/MicroMsg/a.log", 10); // the rules' "/sdcard/tencent/MicroMsg/*.log"
        file("tencent/MicroMsg/Cache/c.bin", 20); // and "/sdcard/tencent/MicroMsg/Cache"
        file(base + "/t.tmp", 5); // and "/sdcard/tencent/MicroMsg/********/*.tmp"

        CleanViewModel model = new CleanViewModel(app);
        model.setCleanType(1);
        model.setItems(0, new ArrayList<>());
        model.loadData();
        waitFor(() -> Long.valueOf(4035).equals(model.scanResult.getValue()));
        assertEquals(Long.valueOf(4035), model.scanResult.getValue());
        assertEquals(15, model.getSize(1));
        assertEquals(20, model.getSize(2));
        assertEquals(1700, model.getSize(4));
        assertEquals(1, model.getItems(4, 0).size());
        assertEquals(saved.getAbsolutePath(), model.getItems(4, 1).get(0).path);
        assertEquals(2000, model.getSize(5));
        assertEquals(300, model.getSize(3));

        model.selectAll(4, 0, true);
        model.loadData(4, 0);
        waitFor(() -> model.sizeResult.getValue() != null);
        assertEquals(Long.valueOf(1000), model.sizeResult.getValue().getData());
        assertFalse(image.exists());
        assertTrue(saved.exists());
        assertTrue(notImage.exists());
        assertTrue(video.exists());
        assertTrue(download.exists());
        assertEquals(700, model.getSize(4));
    }

    @Test
    public void qqToolRowGetsOnlyTheFinalTotalAndOneKeyCleanDeletesTheChosenCategoryOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File thumb = file("Tencent/MobileQQ/thumb/a.dat", 1000);
        File shortVideo = file("tencent/MobileQQ/shortvideo/s.mp4", 2000);
        File saved = file("Movies/QQ\u89c6\u9891123.mp4", 500);
        File other = file("Movies/other.mp4", 400);
        File received = file("tencent/QQfile_recv/doc.pdf", 300); // chat pictures and 垃圾文件 stay empty

        EventBus.getDefault().register(this);
        new QqCleanerItem().subscribe(null); // the main screen's scan for its QQ清理 row
        waitFor(() -> qqRowTotals.contains(3800L));
        EventBus.getDefault().unregister(this);
        assertEquals(Collections.singletonList(3800L), qqRowTotals);

        CleanViewModel model = new CleanViewModel(app);
        model.setCleanType(2);
        model.setItems(0, new ArrayList<>());
        model.loadData();
        waitFor(() -> Long.valueOf(3800).equals(model.scanResult.getValue()));
        assertEquals(Long.valueOf(3800), model.scanResult.getValue());
        assertTrue(model.cacheAvailable);
        assertEquals(2500, model.getSize(5));
        assertEquals(saved.getAbsolutePath(), model.getItems(5, 1).get(0).path);

        ArrayList<Integer> chosen = new ArrayList<>();
        chosen.add(2);
        model.loadCategories(chosen);
        waitFor(() -> model.cleanSize.getValue() != null);
        assertEquals(Long.valueOf(1000), model.cleanSize.getValue());
        assertFalse(thumb.exists());
        assertTrue(shortVideo.exists());
        assertTrue(saved.exists());
        assertTrue(other.exists());
        assertTrue(received.exists());
        waitFor(() -> Long.valueOf(2800).equals(model.scanResult.getValue()));
        assertEquals(Long.valueOf(2800), model.scanResult.getValue());
    }
}
