package chip.cpu.sys.interfaces.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.all.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import chip.cpu.sys.Screens;

/** Job 29, about: the installed version is shown, each policy row names and opens its own page. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheVersionAndOpensAPolicyPage() {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.versionName = "1.3.2";
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(Screens.text(about), "版本号：1.3.2",
                ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());

        Screens.tapRow(about, R.id.recycler_view, 4);
        // each of the five rows names its own page
        String rows = Screens.text(about);
        for (String label : new String[] {"用户协议", "隐私政策", "隐私保护技术措施", "产品隐私保护指引", "隐私价值观"}) {
            assertEquals(rows, 1, rows.split(label, -1).length - 1);
        }
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://cdn.app.example/html/policy/privacyValues.html", page.getStringExtra("key_url"));
    }
}
