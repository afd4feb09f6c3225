package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat clean deletes through ItemGroup.loadItems. */
@RunWith(RobolectricTestRunner.class)
public class ItemGroupTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private FileItem2 item(ItemGroup group, int type, String name, int bytes, boolean selected) throws IOException {
        File file = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        FileItem2 item = new FileItem2(type, file);
        item.setSelected(selected);
        group.add(item);
        return item;
    }

    private static long[] clean(ItemGroup group, int id, List<FileItem2> reported) {
        long[] freed = {-1};
        group.loadItems(id, new ItemGroup.ItemSumCallback() {
            @Override
            public void onItem(FileItem2 item) {
                reported.add(item);
            }

            @Override
            public void onFinished(long total) {
                freed[0] = total;
            }
        });
        return freed;
    }

    @Test
    public void cleanDeletesOnlySelectedLiveFilesOfTheSubGroup() throws Exception {
        ItemGroup group = new ItemGroup();
        FileItem2 chosen = item(group, 0, "a.jpg", 100, true);
        FileItem2 kept = item(group, 0, "b.jpg", 40, false);
        FileItem2 other = item(group, 1, "c.mp4", 70, true);
        FileItem2 gone = item(group, 0, "d.jpg", 5, true);
        gone.setDeleted(true);

        List<FileItem2> reported = new ArrayList<>();
        assertEquals(100, clean(group, 0, reported)[0]);
        assertEquals(1, reported.size());
        assertEquals(chosen, reported.get(0));
        assertTrue(chosen.isDeleted());
        assertFalse(new File(chosen.getPath()).exists());
        assertTrue(new File(kept.getPath()).exists());
        assertTrue(new File(other.getPath()).exists());
        assertTrue(new File(gone.getPath()).exists());
        assertEquals(110, group.getTotal());

        reported.clear();
        assertEquals(0, clean(group, 0, reported)[0]);
        assertTrue(reported.isEmpty());
    }

    @Test
    public void aSubGroupSwitchedOffDeletesNothing() throws Exception {
        ItemGroup group = new ItemGroup();
        FileItem2 saved = item(group, 1, "saved.jpg", 30, true);
        group.setEnabled(1, false);

        List<FileItem2> reported = new ArrayList<>();
        assertEquals(0, clean(group, 1, reported)[0]);
        assertTrue(reported.isEmpty());
        assertFalse(saved.isDeleted());
        assertTrue(new File(saved.getPath()).exists());
    }
}
