package confuse;

import static chip.cpu.sys.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;

import chip.cpu.sys.constant.AdScene;

import com.all.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Cooling: the phone's temperature is read and judged, one tap cools it down. */
@RunWith(RobolectricTestRunner.class)
public class CooTest {

    @Test
    public void hotPhoneIsToldToCoolAndCoolingEndsWithTheResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 425));
        installApp("com.example.chat");
        Coo.start(app, false);
        Intent intent = nextStarted();
        assertEquals(Coo.class.getName(), intent.getComponent().getClassName());
        Activity coo = open(intent);

        assertTrue(text(coo), until(() -> text(coo).contains("手机温度过高，请立即降温")
                && coo.findViewById(R.id.btn_cooling) != null && coo.findViewById(R.id.btn_cooling).isShown()));
        assertFalse(text(coo), text(coo).contains("降温完成"));
        coo.findViewById(R.id.btn_cooling).performClick();

        assertTrue(text(coo), until(() -> text(coo).contains("降温完成")));
        assertTrue(coo.findViewById(R.id.btn_deep_entry).isShown());
    }

    @Test
    public void anAdLoadedBeforeCoolingIsShownOverTheResult() throws Exception {
        // the in-app interstitial scene with one Kuaishou source, stored as AdConfigHelper stores it
        storeAdSource(AdScene.INTERACTION_VIDEO_INTERNAL.getAdSceneId(), "28", "500100", "5001001");
        installApp("com.example.chat");
        Coo.start(RuntimeEnvironment.getApplication(), false);
        Activity coo = open(nextStarted());
        assertTrue(until(() -> coo.findViewById(R.id.btn_cooling) != null && coo.findViewById(R.id.btn_cooling).isShown()));
        coo.findViewById(R.id.btn_cooling).performClick();

        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(text(coo), until(() -> text(coo).contains("降温完成")));
        assertTrue(coo.findViewById(R.id.btn_deep_entry).isShown());
    }
}
