package chip.cpu.sys.interfaces.fragment.main;

import static chip.cpu.sys.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import app.ads.AdItem;
import app.ads.FeedConfig;
import app.ads.RemoteConfigManager;

import com.app.base.common.SpHelper;
import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import chip.cpu.sys.interfaces.activity.main.MainActivity;

/**
 * App cards: the node config is stored as RemoteConfigManager stores the server's answer,
 * its app's URL on a local server; a tap on the card downloads the apk and opens the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class NodeDownloadTest {

    @Test
    public void tappedCardDownloadsItsApkAndOpensTheInstaller() throws Exception {
        byte[] apk = new byte[64 * 1024];
        HttpServer server = serve("/weather.apk", apk, 0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Activity main = openMainWithCard(url(server, "/weather.apk"));
            assertTrue(text(main), text(main).contains("实时天气") && !text(main).contains("weather.apk"));
            assertTrue(tapRowShowing(main, "天气预报"));
            Intent[] installer = new Intent[1];
            assertTrue(until(() -> {
                Intent next = nextStarted();
                installer[0] = next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : installer[0];
                return installer[0] != null;
            }));
            assertEquals("application/vnd.android.package-archive", installer[0].getType());
            assertEquals(apk.length, app.getContentResolver().openInputStream(installer[0].getData()).readAllBytes().length);
            assertTrue(text(main), until(() -> text(main).contains("| 安装 |")));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void anApkTheServerDoesNotHaveIsNotHandedToTheInstaller() throws Exception {
        HttpServer server = serve("/weather.apk", new byte[1024], 0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Activity main = openMainWithCard(url(server, "/gone.apk"));
            assertTrue(tapRowShowing(main, "天气预报"));
            assertTrue(until(() -> FeedConfig.getFeedItems().get(0).priority == AdItem.ERROR_UNKNOWN));
            assertFalse("the error page is not kept as the apk", new File(app.getExternalFilesDir(null), "1004.apk").exists());
            Intent next;
            while ((next = nextStarted()) != null) {
                assertFalse(next.toString(), Intent.ACTION_VIEW.equals(next.getAction()));
            }
        } finally {
            server.stop(0);
        }
    }

    /** Stores one app card (天气预报 · 实时天气, id 1004) with the given apk URL as the server's node config, and opens the main screen. */
    private static Activity openMainWithCard(String url) throws Exception {
        SpHelper.getInstance("to_sdk_sp_name_ad_config").commitString("sp_key_apps_node_config",
                "{\"nodes\":[{\"id\":1004,\"title\":\"天气预报\",\"subtitle\":\"实时天气\",\"url\":\"" + url + "\"}],"
                        + "\"main_item\":{\"sw\":1,\"nodes\":[1004]}}");
        RemoteConfigManager.initConfig();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return open(new Intent(app, MainActivity.class));
    }
}
