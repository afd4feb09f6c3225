package chip.cpu.sys.interfaces.activity.similar_pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 12, similar pictures: fingerprints and hamming distance, and what a clean keeps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarPicTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Left half dark, right half light; spot darkens one light 8x8 cell; inverted swaps the halves. */
    private static Bitmap picture(boolean inverted, boolean spot) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                boolean dark = (x < 32) != inverted || (spot && x >= 56 && y < 8);
                bitmap.setPixel(x, y, dark ? Color.rgb(20, 20, 20) : Color.rgb(230, 230, 230));
            }
        }
        return bitmap;
    }

    @Test
    public void nearCopiesAreCloseAndOtherPicturesFar() {
        PicItem original = ImageHasher.buildFingerprint(picture(false, false), "/a.jpg", 10, "content://1");
        PicItem touched = ImageHasher.buildFingerprint(picture(false, true), "/b.jpg", 10, "content://2");
        PicItem other = ImageHasher.buildFingerprint(picture(true, false), "/c.jpg", 10, "content://3");

        assertEquals("00000000ffffffff", original.getHash());
        assertEquals(1, ImageHasher.hammingDistance(original.getHash(), touched.getHash()));
        assertEquals(16, ImageHasher.hammingDistance(original.getHash(), other.getHash()));
        assertEquals(0, ImageHasher.hammingDistance(original.getHash(), original.getHash()));
    }

    private PicItem file(String name, long size) throws Exception {
        File file = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[(int) size]);
        }
        return new PicItem("0", file.getPath(), size, "content://" + name);
    }

    @Test
    public void selectAllKeepsTheFirstOfEachGroupAndCleanDeletesTheRest() throws Exception {
        PicItem keepA = file("a1.jpg", 30);
        PicItem dupA = file("a2.jpg", 20);
        PicItem keepB = file("b1.jpg", 5);
        PicItem dupB1 = file("b2.jpg", 4);
        PicItem dupB2 = file("b3.jpg", 3);
        SimilarPicViewModel model = new SimilarPicViewModel();
        model.similarGroups.setValue(new ArrayList<>(Arrays.asList(
                new SimilarPicGroup(new ArrayList<>(Arrays.asList(keepA, dupA))),
                new SimilarPicGroup(new ArrayList<>(Arrays.asList(keepB, dupB1, dupB2))))));

        model.selectAll(true);
        int[] count = {-1};
        long[] size = {-1};
        boolean[] all = {false};
        model.countSelected((num, totalSize, allSelect) -> {
            count[0] = num;
            size[0] = totalSize;
            all[0] = allSelect;
        });
        assertEquals(3, count[0]);
        assertEquals(27, size[0]);
        assertTrue(all[0]);

        dupB2.setSelected(false);
        model.cleanSelected();
        for (int i = 0; i < 200 && model.cleanedSizeData.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Long.valueOf(24), model.cleanedSizeData.getValue());
        assertTrue(new File(keepA.getPath()).exists() && new File(keepB.getPath()).exists());
        assertTrue(new File(dupB2.getPath()).exists());
        assertFalse(new File(dupA.getPath()).exists() || new File(dupB1.getPath()).exists());
        List<SimilarPicGroup> left = model.similarGroups.getValue();
        assertEquals(1, left.size());
        assertEquals(Arrays.asList(keepB, dupB2), left.get(0).getItems());
    }
}
