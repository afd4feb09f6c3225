package chip.cpu.sys.interfaces.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.all.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.SdkConfigManager;
import chip.cpu.sys.Screens;

/**
 * About: the installed version is shown, each policy row names and opens its own page;
 * the agreement and the privacy policy open the addresses that the app config gives.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheVersionAndOpensAPolicyPage() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(Screens.text(about), "版本号：1.0",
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

    @Test
    public void agreementAndPrivacyPolicyOpenTheAddressesOfTheAppConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as SdkConfigManager.loadConfig keeps the platform's answer, then read as at the start
        app.getSharedPreferences("sp_name_tosdk", Context.MODE_PRIVATE).edit().putString("sp_key_app_config_info",
                "{\"jsonParam\":{\"agreementCfg\":{\"serviceAgreementUrl\":\"https://cdn.app.example/agreement.html\","
                        + "\"privacyAgreementUrl\":\"https://cdn.app.example/privacy.html\"}}}").commit();
        SdkConfigManager.loadConfig(app, null);

        Activity settings = Robolectric.buildActivity(SettingsActivity2.class).setup().get();
        Screens.tapRow(settings, R.id.rv_more, 2);
        Activity about = Screens.open(shadowOf(settings).getNextStartedActivity());
        Screens.tapRow(about, R.id.recycler_view, 0);
        assertEquals("https://cdn.app.example/agreement.html",
                shadowOf(about).getNextStartedActivity().getStringExtra("key_url"));
        Screens.tapRow(about, R.id.recycler_view, 1);
        assertEquals("https://cdn.app.example/privacy.html",
                shadowOf(about).getNextStartedActivity().getStringExtra("key_url"));
    }
}
