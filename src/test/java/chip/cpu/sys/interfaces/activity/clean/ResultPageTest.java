package chip.cpu.sys.interfaces.activity.clean;

import static chip.cpu.sys.Screens.storeAdSource;
import static chip.cpu.sys.Screens.open;
import static chip.cpu.sys.Screens.text;
import static chip.cpu.sys.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ads.RemoteConfigManager;

import com.all.cleaner.R;
import com.app.base.common.SpHelper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.interfaces.activity.ad.NativeFullActivity;
import chip.cpu.sys.interfaces.activity.main.MainActivity;

/**
 * The main card's junk clean opens CommonFuncResultActivity with the freed size and the
 * news rows drawn; its 深度清理 button moves the main pager to the deep-clean tab, and Back from
 * the result opens NativeFullActivity with the full-screen ad (its scene's ad sources stored as
 * AdConfigHelper stores the platform's answer).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp") // a phone's height: Robolectric's 470dp leaves the news list no room
public class ResultPageTest {

    @Test
    public void mainCardCleanShowsTheFreedSizeAndLeadsOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File residue = new File(Environment.getExternalStorageDirectory(), "BaiduNetdisk/a.bin");
        residue.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(residue)) {
            out.write(new byte[3072]);
        }
        storeAdSource(AdScene.NATIVE_RESULT_BACK.getAdSceneId(), "8", "500100", "5001003");
        SpHelper.getInstance("to_sdk_sp_name_ad_config").commitBoolean("SP_KEY_CONFIG_FLOW_INFO_SWITCH", true);
        RemoteConfigManager.initConfig();
        Intent intent = new Intent(app, MainActivity.class).putExtra(MainActivity.FROM_SPLASH_HOME_KEY, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TextView clean = main.findViewById(R.id.tv_one_key_clean);
        assertTrue(text(main), until(() -> clean != null && clean.isShown() && "一键清理".contentEquals(clean.getText())));

        clean.performClick();
        Intent[] result = new Intent[1];
        assertTrue(until(() -> (result[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(CommonFuncResultActivity.class.getName(), result[0].getComponent().getClassName());
        Activity page = open(result[0]);
        assertTrue(text(page), text(page).contains("已清理 3KB"));
        View news = page.findViewById(R.id.fl_news);
        assertTrue("the news rows are drawn", until(() -> news.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) news.findViewById(R.id.recycler_view)).getChildCount() > 0));
        assertTrue("the clean deletes the junk", until(() -> !residue.exists()));

        page.findViewById(R.id.btn_deep_entry).performClick();
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertTrue(page.isFinishing());
        assertTrue(until(() -> pager.getCurrentItem() == 1));

        Activity again = open(result[0]);
        again.onBackPressed();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(NativeFullActivity.class.getName(), next.getComponent().getClassName());
        Activity full = open(next);
        assertTrue(text(full), until(() -> text(full).contains("Ad")));
    }
}
