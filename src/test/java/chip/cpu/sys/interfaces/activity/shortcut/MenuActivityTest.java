package chip.cpu.sys.interfaces.activity.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import chip.cpu.sys.interfaces.activity.apps.AppsManagerActivity;
import confuse.Acc;
import confuse.Coo;
import confuse.NOA;

/** Launcher shortcuts: each long-press entry opens its screen, tagged with its source, and the menu closes. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    private static Intent tap(String entry) {
        Intent shortcut = new Intent().putExtra("entry", entry);
        Activity menu = Robolectric.buildActivity(MenuActivity.class, shortcut).setup().get();
        assertTrue(menu.isFinishing());
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void eachShortcutOpensItsScreen() {
        Intent speedup = tap("speedup");
        assertEquals(Acc.class.getName(), speedup.getComponent().getClassName());
        assertTrue(speedup.getBooleanExtra("IS_AUTO", false));
        assertEquals(18, speedup.getIntExtra("key_splash_from", 0));

        Intent cool = tap("cool");
        assertEquals(Coo.class.getName(), cool.getComponent().getClassName());
        assertEquals(20, cool.getIntExtra("key_splash_from", 0));

        Intent wifi = tap("wifi");
        assertEquals(NOA.class.getName(), wifi.getComponent().getClassName());
        assertEquals(19, wifi.getIntExtra("key_splash_from", 0));

        assertEquals(AppsManagerActivity.class.getName(), tap("uninstall").getComponent().getClassName());
    }
}
