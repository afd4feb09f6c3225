package app.ads;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rubbish database's stored paths and per-app groups, through FileGrouper. */
@RunWith(RobolectricTestRunner.class)
public class FileGrouperTest {

    @Test
    public void storedPathsBecomeAbsoluteUnderExternalStorage() {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();

        assertEquals(root + "/tencent/MicroMsg/xlog", FileGrouper.normalizePath("/tencent/MicroMsg/xlog"));
        assertEquals(root + "/tencent/MicroMsg/xlog", FileGrouper.normalizePath("tencent//MicroMsg/xlog/"));
        assertEquals(root + "/Download/a.apk", FileGrouper.normalizePath(root + "/Download/a.apk"));
        assertEquals(root + "/ting", FileGrouper.normalizePath("/sdcard/ting"));
        assertEquals(root + "/sdcardx/a", FileGrouper.normalizePath("/sdcardx/a"));
    }

    @Test
    public void recordsGroupByPackageInFirstSeenOrder() {
        List<RubbishEntity> records = new ArrayList<>();
        for (String pkg : Arrays.asList("com.tencent.mm", "com.ss.android", "com.tencent.mm", null)) {
            RubbishEntity entity = new RubbishEntity();
            entity.packageName = pkg;
            records.add(entity);
        }

        Map<String, List<RubbishEntity>> groups = FileGrouper.groupByPackage(records);
        assertEquals(Arrays.asList("com.tencent.mm", "com.ss.android", ""), new ArrayList<>(groups.keySet()));
        assertEquals(Arrays.asList(records.get(0), records.get(2)), groups.get("com.tencent.mm"));
    }
}
