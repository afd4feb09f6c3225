package chip.cpu.sys.interfaces.fragment.news;

import static chip.cpu.sys.Screens.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.RemoteConfigManager;

import com.all.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import chip.cpu.sys.interfaces.activity.main.MainActivity;
import chip.cpu.sys.interfaces.view.news.BaiDuNewsView;

/** News feed tab: the 资讯 tab of the main screen lists the content SDK's items, and more at its end. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    @Test
    public void newsTabListsTheFeedsItems() throws Exception {
        RemoteConfigManager.initConfig();
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(until(() -> main.findViewById(R.id.ll_feeds) != null && main.findViewById(R.id.ll_feeds).isShown()));

        main.findViewById(R.id.ll_feeds).performClick();
        assertTrue(text(main), until(() -> text(main).split("资讯 \\|", -1).length > 4));

        // Scrolling to the end loads the next page below the rows already shown.
        RecyclerView list = ((BaiDuNewsView) main.findViewById(R.id.feeds)).getRecyclerView();
        int shown = list.getAdapter().getItemCount();
        list.scrollToPosition(shown - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollBy(0, 100);
        assertTrue(until(() -> list.getAdapter().getItemCount() > shown));
    }
}
