package confuse;

import static chip.cpu.sys.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import app.ads.NetSpeedDetector;
import app.ads.RemoteConfigManager;

import chip.cpu.sys.interfaces.activity.main.MainActivity;

import com.all.cleaner.R;
import com.app.base.common.SpHelper;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Network speed-up: the main screen measures the speed; the first visit, from the tool row,
 * optimises and reports the gain on the measured speed, a later one finds it best.
 */
@RunWith(RobolectricTestRunner.class)
public class NOATest {

    @Test
    public void firstVisitOptimisesAndALaterVisitFindsTheNetworkAtItsBest() throws Exception {
        Field entered = NOA.class.getDeclaredField("sEntered"); // a fresh process: not yet visited
        entered.setAccessible(true);
        entered.setBoolean(null, false);
        // The speed-test file, 8000 bytes after 200 ms: a speed in KB/s, where the fallback reads 3-4 MB/s.
        HttpServer server = serve("/testfile", new byte[8000], 200);
        try {
            SpHelper.getInstance("to_sdk_sp_name_ad_config").commitString("sp_key_download_speed_test_url",
                    url(server, "/testfile"));
            RemoteConfigManager.initConfig(); // the speed-test URL as the remote config stores it
            Intent home = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .putExtra(MainActivity.FROM_SPLASH_HOME_KEY, true);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
            assertTrue(until(() -> NetSpeedDetector.getInstance().getSpeed() < 8192)); // the main screen's measurement reported (the fallback is 24576 or more)
            assertTrue(text(main), tapRowShowing(main, "网络加速"));

            ShadowChoreographer.setPaused(true); // frames keep the clock: the step icons end after the counters, as on a device
            ActivityController<NOA> opening = Robolectric.buildActivity(NOA.class, shadowOf(main).getNextStartedActivity()).create();
            assertEquals(View.GONE, opening.get().findViewById(R.id.btn_deep_entry).getVisibility()); // no result before the optimisation
            Activity first = opening.start().resume().visible().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(text(first), text(first).contains("检测网络连接"));
            assertFalse(text(first), text(first).contains("网络已") || text(first).contains("已是最佳状态"));
            assertTrue(text(first), until(() -> text(first).contains("网络加速完成")));
            assertTrue(text(first), text(first).matches("(?s).*网速已由 [1-9][0-9.]* KB/s 提升 [2-4][0-9]%.*"));
            assertFalse(text(first), text(first).contains("检测网络连接"));
            assertTrue(first.findViewById(R.id.btn_deep_entry).isShown());
            first.finish();

            NOA.start(main);
            Activity again = open(shadowOf(main).getNextStartedActivity());
            assertTrue(text(again), until(() -> text(again).contains("网络已优化")));
            assertTrue(text(again), text(again).contains("已是最佳状态"));
        } finally {
            server.stop(0);
        }
    }
}
