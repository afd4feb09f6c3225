package chip.cpu.sys.interfaces.dialog;

import static chip.cpu.sys.Screens.installApp;
import static chip.cpu.sys.Screens.open;
import static chip.cpu.sys.Screens.text;
import static chip.cpu.sys.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import app.ads.FuncGuide;
import app.ads.RemoteConfigManager;

import com.all.cleaner.R;
import com.app.base.common.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import chip.cpu.sys.interfaces.activity.main.MainActivity;
import confuse.Acc;
import confuse.Coo;

/**
 * With the function-guide config stored as RemoteConfigManager stores the platform's
 * answer, leaving the boost's result leads MainActivity to InternalGuideDialog for the next
 * function (cooling), and its button starts that function.
 */
@RunWith(RobolectricTestRunner.class)
public class FunctionGuideTest {

    @Test
    public void functionResultLeadsToTheGuideWhoseButtonStartsTheSuggestedFunction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SpHelper.getInstance("to_sdk_sp_name_ad_config").commitString("sp_key_func_guide_cfg",
                "{\"sw\":1,\"count\":3,\"interval\":30}");
        RemoteConfigManager.initConfig();
        installApp("com.example.chat");
        Intent intent = new Intent(app, MainActivity.class).putExtra(MainActivity.FROM_SPLASH_HOME_KEY, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertTrue(until(() -> pager.getAdapter() != null));

        Acc.start(main, false);
        Activity acc = open(shadowOf(main).getNextStartedActivity());
        assertTrue(until(() -> acc.findViewById(R.id.btn_acc) != null && acc.findViewById(R.id.btn_acc).isShown()));
        acc.findViewById(R.id.btn_acc).performClick();
        assertTrue(text(acc), until(() -> text(acc).contains("已加速 1 个应用")));
        acc.onBackPressed();

        assertTrue(text(main), until(() -> text(main).contains("手机降温") && text(main).contains("立即优化")));
        InternalGuideDialog guide = (InternalGuideDialog) main.getSupportFragmentManager()
                .findFragmentByTag("functions_dialog");
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the boost's own exit (full-screen ad) was started before
        }
        guide.getView().findViewById(com.to.tosdk.R.id.tv_action).performClick();
        Intent[] next = new Intent[1];
        assertTrue(until(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(Coo.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void onceEveryFunctionWasSuggestedTodayTheCleanSuggestsAnotherOne() {
        for (String key : new String[]{"key_main_entry_cooling", "key_entry_main_clean", "key_main_entry_speedup",
                "key_main_entry_we_chat", "key_main_entry_short_video"}) {
            FuncGuide.recordShown(key);
        }
        assertEquals("key_main_entry_speedup", FuncGuide.nextKey("key_entry_main_clean"));
    }
}
