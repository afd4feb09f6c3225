package confuse;

import static chip.cpu.sys.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import chip.cpu.sys.constant.AdScene;

import com.all.cleaner.R;
import com.lib.common.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Phone boost: the apps in the background are listed, one tap boosts them all. */
@RunWith(RobolectricTestRunner.class)
public class AccTest {

    @Test
    public void boostListsBackgroundAppsAndShowsHowManyWereBoosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installApp("com.example.chat");
        installApp("com.example.game");
        Acc.start(app, false);
        Intent intent = nextStarted();
        assertEquals(Acc.class.getName(), intent.getComponent().getClassName());
        Activity acc = open(intent);

        assertTrue(until(() -> acc.findViewById(R.id.btn_acc) != null && acc.findViewById(R.id.btn_acc).isShown()));
        long before = System.currentTimeMillis();
        acc.findViewById(R.id.btn_acc).performClick();

        assertTrue(text(acc), until(() -> text(acc).contains("已加速 2 个应用")));
        assertTrue(SharedPrefs.getInstance("cleaner_cache").getLong("sp_key_acc_last_time") >= before);
        assertTrue(acc.findViewById(R.id.btn_deep_entry).isShown());
    }

    @Test
    public void autoBoostFromTheWidgetRunsWithoutATapAndBackWaitsForTheResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installApp("com.example.chat");
        Acc.startWithScene(app, true, 21); // as the widget starts it
        Activity acc = open(nextStarted());

        acc.onBackPressed();
        assertFalse(acc.isFinishing());
        assertTrue(text(acc), until(() -> text(acc).contains("已加速 1 个应用")));
        acc.onBackPressed();
        assertTrue(acc.isFinishing());
    }

    @Test
    public void anAdLoadedDuringTheBoostIsShownOverTheResult() throws Exception {
        // the in-app interstitial scene with one Kuaishou source, stored as AdConfigHelper stores it
        storeAdSource(AdScene.INTERACTION_VIDEO_INTERNAL.getAdSceneId(), "28", "500100", "5001001");
        installApp("com.example.chat");
        Acc.start(RuntimeEnvironment.getApplication(), true);
        Activity acc = open(nextStarted());

        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(text(acc), until(() -> text(acc).contains("已加速 1 个应用")));
        acc.onBackPressed();
        assertTrue(acc.isFinishing());
    }
}
