package app.ads;

import static chip.cpu.sys.Screens.storeAdSource;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATSDK;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import chip.cpu.sys.constant.AdScene;

/**
 * A scene's ad through the app's own layers. The scene's ad source list is stored the way
 * AdConfigHelper stores the platform's answer (one JSON array a scene id in sp_name_tosdk_ad_config);
 * the in-app interstitial scene is then loaded as MainActivity does (AdManager2 with the scene's id
 * and description), through com.to.adsdk.AdManager and the Kuaishou loader, over the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneAdTest {

    @Test
    public void interstitialSceneIsLoadedShownClickedAndClosedInOrder() {
        AdScene scene = AdScene.INTERACTION_VIDEO_INTERNAL;
        storeAdSource(scene.getAdSceneId(), "28", "500100", "5001001");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig2 config = new AdConfig2.Builder()
                .setSubtitle(scene.getAdSceneId())
                .setAppId(scene.getAdSceneDesc())
                .build();
        final List<String> events = new ArrayList<>();
        final AdLoadedData[] loaded = new AdLoadedData[1];

        AdManager2.getInstance().loadWithStrategy(activity, config, new EmptyAdListener() {
            @Override
            public void onBidStart(AdInfo2 adInfo) {
                events.add("requested");
            }

            @Override
            public void onAdLoaded(AdInfo2 adInfo) {
                events.add("loaded");
            }

            @Override
            public void onRecord(AdLoadedData data, AdInfo2 adInfo, boolean fromCache) {
                events.add("record");
                loaded[0] = data;
            }

            @Override
            public void onLoadError(AdErrorInfo error, AdInfo2 adInfo) {
                events.add("error");
            }

            @Override
            public void onAdShown(AdInfo2 adInfo) {
                events.add("shown");
            }

            @Override
            public void onAdClicked(AdInfo2 adInfo) {
                events.add("clicked");
            }

            @Override
            public void onAdClosed(AdInfo2 adInfo) {
                events.add("closed");
            }
        });
        idle();
        assertNotNull("loaded: " + events, loaded[0]);

        loaded[0].show(activity);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View ad = findText(dialog.getWindow().getDecorView(), "Ad");
        assertNotNull(ad);
        assertTrue(ad.isShown());

        ad.performClick();
        findText(dialog.getWindow().getDecorView(), "关闭").performClick();
        idle();

        assertEquals("[requested, loaded, record, shown, clicked, closed]", events.toString());
    }

    @Test
    public void topOnInterstitialReportsItsShowClickAndClose() {
        AdScene scene = AdScene.INTERACTION_VIDEO_OUTER;
        storeAdSource(scene.getAdSceneId(), "1", "500100", "5001001");
        ATSDK.init(RuntimeEnvironment.getApplication(), "a500", "k500"); // as the app does with its TopOn keys
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig2 config = new AdConfig2.Builder()
                .setSubtitle(scene.getAdSceneId())
                .setAppId(scene.getAdSceneDesc())
                .build();
        final List<String> events = new ArrayList<>();
        AdManager2.getInstance().loadWithStrategy(activity, config, new EmptyAdListener() {
            @Override
            public void onRecord(AdLoadedData data, AdInfo2 adInfo, boolean fromCache) {
                data.show(activity);
            }

            @Override
            public void onAdShown(AdInfo2 adInfo) {
                events.add("shown");
            }

            @Override
            public void onAdClicked(AdInfo2 adInfo) {
                events.add("clicked");
            }

            @Override
            public void onAdClosed(AdInfo2 adInfo) {
                events.add("closed");
            }
        });
        idle();
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        findText(decor, "Ad").performClick();
        findText(decor, "关闭").performClick();
        idle();

        assertEquals("[shown, clicked, closed]", events.toString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
