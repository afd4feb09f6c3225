package confuse.sga.sg;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads.SplashSource;

import chip.cpu.sys.constant.PrefKeys;
import chip.cpu.sys.func.dot.EventReporter;

import com.lib.common.base.BaseApplication;

/**
 * Statistics of the external popups and the screens they open: each is reported with the source
 * slot it came from. Screens opened from inside the app (a source that is not an external one)
 * report nothing.
 */
public class SGM {

    public static void onShowPopup(int source) {
        report("show_external_popup", source);
    }

    public static void onClickPopup(int source, int clickType) {
        if (SplashSource.isValidSource(source)) {
            EventReporter.create("click_external_popup")
                    .setFrom(String.valueOf(source))
                    .put("click", String.valueOf(clickType))
                    .send();
        }
    }

    public static void onShowPage(int source) {
        report("show_external_page", source);
    }

    public static void onShowAd(int source) {
        report("show_external_ad", source);
    }

    /**
     * Records when an external guide popup was last shown and how many times it has been.
     */
    public static void saveGuideShow(int source) {
        SharedPreferences sp = BaseApplication.getInstance()
                .getSharedPreferences(PrefKeys.PREF_CLEANER_CACHE, Context.MODE_PRIVATE);
        sp.edit()
                .putLong(PrefKeys.PREF_EXTERNAL_GUIDE_SHOW_TIME, System.currentTimeMillis())
                .putInt(PrefKeys.PREF_EXTERNAL_GUIDE_SHOW_TIMES, sp.getInt(PrefKeys.PREF_EXTERNAL_GUIDE_SHOW_TIMES, 0) + 1)
                .apply();
    }

    private static void report(String event, int source) {
        if (SplashSource.isValidSource(source)) {
            EventReporter.create(event).setFrom(String.valueOf(source)).send();
        }
    }
}
