package chip.cpu.sys.interfaces.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Leaving the app from the main screen. No exit ad config arrives (its keys are hidden
 * strings), so Back takes the double-press path: the first press asks for a second one, and a
 * press within 1.5 s of it closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Test
    public void backTwiceWithinTheIntervalLeavesTheMainScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.FROM_SPLASH_HOME_KEY, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(500);

        main.onBackPressed();
        idle(200);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        idle(200);
        assertTrue(main.isFinishing());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
