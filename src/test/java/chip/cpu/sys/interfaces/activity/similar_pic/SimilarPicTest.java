package chip.cpu.sys.interfaces.activity.similar_pic;

import static chip.cpu.sys.Screens.text;
import static chip.cpu.sys.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import chip.cpu.sys.Screens;
import chip.cpu.sys.interfaces.activity.main.MainActivity;
import chip.cpu.sys.interfaces.fragment.main.MainToolFragment;

import com.all.cleaner.R;
import com.lib.common.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/** Similar pictures: from the tool row to the deletion; fingerprints, what a clean keeps. */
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

    /** The device's media database as MediaStore serves it: a row (_id, _data, _size) per file. */
    public static void mediaStore(File... files) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor rows = new MatrixCursor(new String[]{"_id", "_data", "_size"});
                for (int i = 0; i < files.length; i++) {
                    rows.addRow(new Object[]{i + 1, files[i].getPath(), files[i].length()});
                }
                return rows;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String where, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String where, String[] args) {
                return 0;
            }
        });
    }

    private static File save(Bitmap picture, String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static RecyclerView toolList(MainActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                View view = child instanceof MainToolFragment ? child.getView() : null;
                RecyclerView list = view == null ? null : view.findViewById(R.id.rcv);
                if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void fromTheToolRowTheCopyOfAPictureIsFoundAndDeleted() throws Exception {
        File original = save(picture(false, false), "a.png");
        File copy = save(picture(false, true), "b.png");
        File other = save(picture(true, false), "c.png");
        long freed = original.length() + copy.length(); // less the one kept, below
        mediaStore(original, copy, other);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.FROM_SPLASH_HOME_KEY, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(until(() -> toolList(main) != null));
        RecyclerView tools = toolList(main);
        tools.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        tools.layout(0, 0, 1080, 2400);
        tools.findViewHolderForAdapterPosition(0).itemView.performClick(); // 图片清理

        Activity similar = Screens.open(shadowOf(main).getNextStartedActivity());
        assertTrue(text(similar), until(() -> similar.findViewById(R.id.tv_delete) != null
                && similar.findViewById(R.id.tv_delete).isShown()));
        assertTrue(text(similar), text(similar).contains("已选 1 项"));
        assertFalse(text(similar), text(similar).matches("(?s).*(正在扫描|停止|深度清理).*")); // scan section gone, deep entry not yet
        similar.findViewById(R.id.tv_delete).performClick();
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Thread.sleep(600); // the confirm's tap throttle (ClickThrottle reads the wall clock)
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertTrue(text(similar), until(() -> text(similar).contains("已清理")));
        assertTrue("one of the two is kept", original.exists() ^ copy.exists());
        assertTrue(other.exists());
        freed -= original.exists() ? original.length() : copy.length();
        assertTrue(text(similar), text(similar).contains("已清理 " + FileUtils.formatFileSize(freed)));
        assertTrue(text(similar), text(similar).contains("深度清理"));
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
