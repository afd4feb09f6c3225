package chip.cpu.sys.interfaces.fragment.main;

import static chip.cpu.sys.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.RemoteConfigManager;

import com.all.cleaner.R;
import com.app.base.common.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import chip.cpu.sys.interfaces.activity.main.MainActivity;

/**
 * With the flow-info switch stored as RemoteConfigManager stores the platform's answer,
 * the main screen has the 视频 tab, and tapping it shows the short-video content that
 * KsWrapFragment gets through VideoContentLoader (the content SDK's draw widget).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    @Test
    public void videoTabShowsTheContentSdksVideoPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SpHelper.getInstance("to_sdk_sp_name_ad_config").commitBoolean("SP_KEY_CONFIG_FLOW_INFO_SWITCH", true);
        RemoteConfigManager.initConfig();
        Intent intent = new Intent(app, MainActivity.class).putExtra(MainActivity.FROM_SPLASH_HOME_KEY, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertTrue(until(() -> pager.getAdapter() != null));
        assertEquals(4, pager.getAdapter().getCount());

        main.findViewById(R.id.ll_video).performClick();
        assertEquals(2, pager.getCurrentItem());
        KsWrapFragment tab = (KsWrapFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        assertTrue(until(() -> tab.getView() != null
                && ((ViewGroup) tab.getView().findViewById(R.id.fragment_video)).getChildCount() > 0));
        ViewGroup video = tab.getView().findViewById(R.id.fragment_video);
        assertTrue(video.isShown());
        assertEquals("视频", ((TextView) video.getChildAt(0)).getText().toString());
    }
}
