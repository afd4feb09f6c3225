package app.ads;

import static app.ads.JunkScanTest.file;
import static chip.cpu.sys.Screens.text;
import static chip.cpu.sys.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import chip.cpu.sys.interfaces.activity.main.MainActivity;
import chip.cpu.sys.interfaces.activity.similar_pic.SimilarPicTest;

import com.all.cleaner.R;
import com.lib.common.utils.FileUtils;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Deep clean: the picture category page of the deep clean tab; MediaCleanViewModel's
 * residue-folder and duplicate-file details over files in external storage.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepCleanTest {

    @Test
    public void thePictureCategoryPageListsThePicturesOnly() throws Exception {
        File picture = file("DCIM/p.jpg", 1000);
        SimilarPicTest.mediaStore(picture, file("Download/d.pdf", 3000), file("Music/m.mp3", 5000));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.FROM_SPLASH_HOME_KEY, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        until(() -> main.findViewById(R.id.ll_phone) != null && main.findViewById(R.id.ll_phone).isShown());
        main.findViewById(R.id.ll_phone).performClick(); // the deep clean tab
        RecyclerView tiles = main.findViewById(R.id.recycler_view2);
        assertTrue(text(main), until(() -> text(main).contains(FileUtils.formatFileSize(1000))));
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1080, 400);
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick(); // 图片

        assertTrue(text(main), until(() -> text(main).contains("图片管理")));
        View page = main.getSupportFragmentManager().findFragmentByTag("main_detail_fragment").requireView();
        page.findViewById(R.id.lay_check_all).performClick();
        assertTrue(text(main), until(() -> text(main).contains("已选 1 项")
                && text(main).contains("删除 " + FileUtils.formatFileSize(1000))));
    }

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
