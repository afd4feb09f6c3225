package chip.cpu.sys.interfaces.fragment.news;

import static chip.cpu.sys.Screens.*;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.ads.RemoteConfigManager;

import com.all.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import chip.cpu.sys.interfaces.activity.main.MainActivity;

/** News feed tab: the 资讯 tab of the main screen lists the content SDK's items. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    @Test
    public void newsTabListsTheFeedsItems() throws Exception {
        RemoteConfigManager.initConfig();
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(until(() -> main.findViewById(R.id.ll_feeds) != null && main.findViewById(R.id.ll_feeds).isShown()));

        main.findViewById(R.id.ll_feeds).performClick();
        assertTrue(text(main), until(() -> text(main).split("资讯 \\|", -1).length > 4));
    }
}
