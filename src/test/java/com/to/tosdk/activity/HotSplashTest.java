package com.to.tosdk.activity;

import static chip.cpu.sys.Screens.storeAdSource;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads.RemoteConfigManager;

import com.app.base.common.SpHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The hot splash: with the internal splash switched on in the stored config and the hot
 * splash scene's ad sources stored as AdConfigHelper stores them, coming back to the app from
 * outside (the system dialogs close as Home is pressed) opens InternalSplashAdActivity, which shows
 * the splash ad and closes when it is skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class HotSplashTest {

    @Test
    public void comingBackFromOutsideShowsTheSplashAdUntilSkipped() throws Exception {
        SpHelper.getInstance("to_sdk_sp_name_ad_config").putString2("sp_key_withdraw_config",
                "{\"internal_splash_ad_switch\":1,\"internal_splash_ad_interval\":0}");
        // as RemoteConfigManager.requestConfig stores an answer: a timeout the answer leaves out is 0
        SpHelper.getInstance("to_sdk_sp_name_ad_config").commitInt("sp_key_splash_timeout_millis", 0);
        RemoteConfigManager.initConfig();
        storeAdSource("5d538f9ad6d1", "28", "500100", "5001003");

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        screen.pause().stop();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        idle();
        screen.restart().start().resume();

        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(InternalSplashAdActivity.class.getName(), next.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(InternalSplashAdActivity.class, next).setup().get();
        View skip = null;
        long deadline = System.currentTimeMillis() + 5_000;
        while (skip == null && System.currentTimeMillis() < deadline) {
            idle();
            skip = shown(splash.getWindow().getDecorView(), "跳过");
        }
        assertNotNull("the splash ad shows", skip);
        assertNotNull(shown(splash.getWindow().getDecorView(), "Ad"));
        assertTrue(!splash.isFinishing());

        skip.performClick();
        idle();
        assertTrue(splash.isFinishing());
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Thread.sleep(20);
    }

    private static View shown(View view, String text) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
