package confuse;

import static chip.cpu.sys.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import com.all.cleaner.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 7, network speed-up: the first visit optimises and reports the gain, a later one finds it best. */
@RunWith(RobolectricTestRunner.class)
public class NOATest {

    @Test
    public void firstVisitOptimisesAndALaterVisitFindsTheNetworkAtItsBest() throws Exception {
        Field entered = NOA.class.getDeclaredField("sEntered"); // a fresh process: not yet visited
        entered.setAccessible(true);
        entered.setBoolean(null, false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        NOA.start(host);
        ActivityController<NOA> opening = Robolectric.buildActivity(NOA.class, shadowOf(host).getNextStartedActivity()).create();
        assertEquals(View.GONE, opening.get().findViewById(R.id.btn_deep_entry).getVisibility()); // no result before the optimisation
        Activity first = opening.start().resume().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(text(first), text(first).contains("网络已"));
        assertTrue(text(first), until(() -> text(first).contains("网络加速完成")));
        assertTrue(text(first), text(first).matches("(?s).*网速已由 [0-9.]+ [KM]B/s 提升 [0-9]+%.*"));
        assertTrue(first.findViewById(R.id.btn_deep_entry).isShown());
        first.finish();

        NOA.start(host);
        Activity again = open(shadowOf(host).getNextStartedActivity());
        assertTrue(text(again), until(() -> text(again).contains("网络已优化")));
        assertTrue(text(again), text(again).contains("已是最佳状态"));
    }
}
