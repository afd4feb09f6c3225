package confuse;

import static chip.cpu.sys.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.ads.RemoteConfigManager;
import app.ads.SplashSource;

import com.app.base.common.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import confuse.sga.SGA1;

/**
 * External popup: the guide config is stored as RemoteConfigManager stores the server's
 * answer; with no screen of the app in front, power connected brings the popup in a new task, and
 * its countdown opens cooling.
 */
@RunWith(RobolectricTestRunner.class)
public class PromptPopupTest {

    @Test
    public void powerConnectedOutsideTheAppShowsThePopupWhoseCountdownOpensCooling() throws Exception {
        SpHelper.getInstance("to_sdk_sp_name_ad_config").commitString("sp_key_super_external_guide",
                "{\"sw\":1,\"slot_9\":{\"descriptions\":[\"立即降温\"],\"style\":3}}");
        RemoteConfigManager.initConfig();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = nextStarted();
        assertTrue(intent.getComponent().getClassName().startsWith("confuse.sga.SGA"));
        assertEquals(9, intent.getIntExtra(SplashSource.KEY_SPLASH_FROM, 0));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Activity popup = open(intent);
        assertTrue(text(popup), text(popup).contains("立即降温"));

        assertTrue(until(popup::isFinishing));
        assertEquals(Coo.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPopupTypeWithNoDialogStyleClosesThePopupWithoutACrash() {
        ActivityController<SGA1> popup = Robolectric.buildActivity(SGA1.class,
                new Intent(RuntimeEnvironment.getApplication(), SGA1.class)).setup();
        assertTrue(popup.get().isFinishing());
        popup.destroy();
    }
}
