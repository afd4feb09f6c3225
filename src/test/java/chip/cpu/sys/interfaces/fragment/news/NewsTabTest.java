package chip.cpu.sys.interfaces.fragment.news;

import static chip.cpu.sys.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.RemoteConfigManager;
import app.ads.RecyclerViewHolder;

import com.all.cleaner.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import chip.cpu.sys.constant.AdScene;
import chip.cpu.sys.interfaces.activity.main.MainActivity;
import chip.cpu.sys.interfaces.view.news.BDNativeView;
import chip.cpu.sys.interfaces.view.news.BaiDuNewsView;

/** News feed tab: the 资讯 tab of the main screen lists the content SDK's items, and more at its end. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    @Test
    public void newsTabListsTheFeedsItems() throws Exception {
        RecyclerView list = openNewsTab();

        // Scrolling to the end loads the next page below the rows already shown.
        int shown = list.getAdapter().getItemCount();
        list.scrollToPosition(shown - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollBy(0, 100);
        assertTrue(until(() -> list.getAdapter().getItemCount() > shown));
    }

    @Test
    public void anAdArrivingAfterItsRowWasRecycledLeavesTheRowToItsNewItem() throws Exception {
        RecyclerView list = openNewsTab();

        // The page's ad slot is its 4th row; its scene gets an ad source only now, so this row loads it.
        storeAdSource(AdScene.NATIVE_INTERNAL_FEEDS.getAdSceneId(), "8", "500100", "5001003");
        RecyclerViewHolder row = (RecyclerViewHolder) list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(3));
        ViewGroup container = (ViewGroup) row.getView(com.lib.common.R.id.container);
        list.getAdapter().bindViewHolder(row, 3);
        assertEquals("the ad is still loading", 0, container.getChildCount());
        list.getAdapter().bindViewHolder(row, 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, container.getChildCount());
        assertTrue("the recycled row keeps its news item", container.getChildAt(0) instanceof BDNativeView);
        list.getAdapter().bindViewHolder(row, 3);
        assertFalse("the ad shows on its own row's next bind", container.getChildAt(0) instanceof BDNativeView);
    }

    /** Opens the main screen's 资讯 tab and waits for its first page; gives the feed's list. */
    private static RecyclerView openNewsTab() throws Exception {
        RemoteConfigManager.initConfig();
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(until(() -> main.findViewById(R.id.ll_feeds) != null && main.findViewById(R.id.ll_feeds).isShown()));

        main.findViewById(R.id.ll_feeds).performClick();
        assertTrue(text(main), until(() -> text(main).split("资讯 \\|", -1).length > 4));
        return ((BaiDuNewsView) main.findViewById(R.id.feeds)).getRecyclerView();
    }
}
