package chip.cpu.sys.interfaces.activity.cctv;

import static chip.cpu.sys.Screens.storeAdSource;
import static chip.cpu.sys.Screens.tapRowShowing;
import static chip.cpu.sys.Screens.text;
import static chip.cpu.sys.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.ads.RemoteConfigManager;

import com.all.cleaner.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import chip.cpu.sys.Screens;
import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.interfaces.activity.ad.NativeFullActivity;
import chip.cpu.sys.interfaces.activity.main.MainActivity;

/** Camera check: the scan animation ends in the result; leaving opens the full-screen page. */
@RunWith(RobolectricTestRunner.class)
public class CctvCheckActivityTest {

    @Test
    public void scanEndsInTheResultAndBackLeavesThroughTheFullScreenPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CctvCheckActivity.start(host, true);
        Activity check = Screens.open(shadowOf(host).getNextStartedActivity());
        assertTrue(text(check), until(() -> text(check).contains("检测完成") && text(check).contains("未发现可疑的摄像头设备")));
        assertTrue(check.findViewById(R.id.btn_deep_entry).isShown());

        check.onBackPressed();
        assertEquals(NativeFullActivity.class.getName(),
                shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        assertTrue(check.isFinishing());
    }

    @Test
    public void leavingTheMainScreenWhileTheRowsRewardVideoLoadsDoesNotCrash() throws Exception {
        storeAdSource(AdScene.REWARD_VIDEO_INTERNAL.getAdSceneId(), "15", "900100", "9001001");
        RemoteConfigManager.initConfig();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.FROM_SPLASH_HOME_KEY, true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        assertTrue(text(main.get()), tapRowShowing(main.get(), "摄像头检测"));
        main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }
}
