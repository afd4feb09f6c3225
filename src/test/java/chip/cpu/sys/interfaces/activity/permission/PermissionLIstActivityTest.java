package chip.cpu.sys.interfaces.activity.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.all.cleaner.R;
import com.fanjun.keeplive.KeepLiveWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import chip.cpu.sys.Screens;
import chip.cpu.sys.interfaces.activity.main.MainActivity;
import chip.cpu.sys.interfaces.view.MainHeaderView;

/**
 * The permission list: on a vendor ROM the main header's permission icon opens it with the
 * live wallpaper pending; the row opens the system's chooser, and once the app's own live
 * wallpaper is chosen there the list reports it fixed and closes and the icon goes; opened again,
 * the list shows nothing pending and stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionLIstActivityTest {

    @Test
    public void choosingTheAppsLiveWallpaperCompletesTheList() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        Application app = RuntimeEnvironment.getApplication();
        Intent home = new Intent(app, MainActivity.class).putExtra(MainActivity.FROM_SPLASH_HOME_KEY, true);
        Activity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertTrue(Screens.until(() -> main.findViewById(R.id.tool_bar) instanceof MainHeaderView));
        ((MainHeaderView) main.findViewById(R.id.tool_bar)).getRightIcon().performClick();

        Activity list = Screens.open(shadowOf(main).getNextStartedActivity());
        assertTrue(Screens.text(list), Screens.text(list).contains("1项待开启"));
        list.findViewById(R.id.paper).performClick();
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(list).getNextStartedActivity().getAction());

        // the user picks the app's live wallpaper in the chooser
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, KeepLiveWallpaperService.class));
        assertTrue(Screens.until(list::isFinishing));
        assertEquals("已修复完成", ShadowToast.getTextOfLatestToast());
        View icon = ((MainHeaderView) main.findViewById(R.id.tool_bar)).getRightIcon();
        assertTrue("the main screen's permission icon is gone", Screens.until(() -> icon.getVisibility() == View.INVISIBLE));

        // opened again with the wallpaper on: nothing pending, and the page stays open
        Activity again = Screens.open(new Intent(app, PermissionLIstActivity.class));
        assertTrue(Screens.text(again), Screens.text(again).contains("0项待开启"));
        assertFalse(again.isFinishing());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
