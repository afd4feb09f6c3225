/*
 * Picks which feature guide entry to offer next, decides whether a guide may be shown at all, and
 * reports guide events, each carrying the entry's 1-based position in KEYS as its from value.
 * recordShown appends the shown key to a comma-separated record and bumps a show count, both in
 * TimedPrefs, and stores the show time in the cleaner_cache SharedPrefs. nextKey reads that
 * record, and shouldShow reads the count and the time, so recordShown must run after each display
 * for these limits to hold.
 */
package app.ads;

import android.text.TextUtils;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.func.dot.EventReporter;
import com.app.base.common.TimedPrefs;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FuncGuide {
    /**
     * The order here fixes both the index reported with each event and the order in which nextKey
     * offers entries.
     */
    private static final String[] KEYS = {
            "key_main_entry_cooling",
            "key_entry_main_clean",
            "key_main_entry_speedup",
            "key_main_entry_we_chat",
            "key_main_entry_short_video"
    };
    public static final String TAG = "FuncGuideDialog";

    /**
     * Example: key_main_entry_speedup sits at index 2 and gives "3"; a key not in KEYS makes
     * indexOf return -1 and so gives "0".
     */
    private static String keyIndex(String key) {
        return String.valueOf(Arrays.asList(KEYS).indexOf(key) + 1);
    }

    public static void showGuide(String key) {
        EventReporter.create("show_function_guide").setFrom(keyIndex(key)).send();
    }


    public static void clickGuide(String key, boolean isCount) {
        EventReporter.create("click_function_guide")
                .setFrom(keyIndex(key))
                .setModel(isCount ? "1" : "2")
                .send();
    }

    public static void closeGuide(String key) {
        EventReporter.create("close_function_guide")
                .setFrom(keyIndex(key))
                .send();
    }

    /**
     * Returns the first KEYS entry that is neither in the record nor equal to key2 ignoring case;
     * key2 must not be null. Example: with record ",key_main_entry_cooling" and key2
     * key_entry_main_clean, the first two entries are skipped and key_main_entry_speedup is
     * returned. When no such entry is left the record is cleared, and the fallback still differs
     * from key2.
     */
    public static String nextKey(String key2) {
        String value = TimedPrefs.getStringTimed("SP_KEY_SHOW_FUNC_GUIDE_RECORD", "");
        List<String> keys;
        if (TextUtils.isEmpty(value)) {
            keys = new ArrayList<>();
        } else {
            // A record written by recordShown starts with a comma, so the split yields a leading
            // empty item that matches no key.
            keys = Arrays.asList(value.split(","));
        }
        for (String key : KEYS) {
            if (!keys.contains(key) && !key2.equalsIgnoreCase(key)) {
                return key;
            }
        }
        // 全部展示过，清空记录后返回默认入口
        TimedPrefs.saveTimed("SP_KEY_SHOW_FUNC_GUIDE_RECORD", "");
        if (!KEYS[1].equalsIgnoreCase(key2)) {
            return "key_entry_main_clean";
        }
        return "key_main_entry_speedup";
    }

    public static void showDetail(String key) {
        EventReporter.create("show_function_detail").setFrom(keyIndex(key)).send();
    }

    public static void clickDetail(String key) {
        EventReporter.create("click_function_detail").setFrom(keyIndex(key)).send();
    }

    /**
     * The same key can be appended more than once; nextKey only tests membership, so duplicates
     * change nothing there.
     */
    public static void recordShown(String key) {
        String value = TimedPrefs.getStringTimed("SP_KEY_SHOW_FUNC_GUIDE_RECORD", "");
        StringBuilder sb = new StringBuilder();
        sb.append(value)
                .append(",")
                .append(key);
        TimedPrefs.saveTimed("SP_KEY_SHOW_FUNC_GUIDE_RECORD", sb.toString());

        int count = TimedPrefs.getIntTimed("SP_KEY_SHOW_FUNC_GUIDE_TIMES", 0);
        TimedPrefs.saveTimed("SP_KEY_SHOW_FUNC_GUIDE_TIMES", ++count);
        SharedPrefs.getInstance("cleaner_cache")
                .setLong("SP_KEY_SHOW_FUNC_GUIDE_LAST_TIME", System.currentTimeMillis());
    }

    public static boolean shouldShow() {
        boolean isSwitchOn = SwitchConfig.isSwitchOn();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for " + "***");
        }
        if (!isSwitchOn) {
            LogUtils.debug(TAG, "端外功能引导开关为关，不展示");
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for " + "***");
            }
            return false;
        }

        // 检查每天最大展示次数
        int countLimit = SwitchConfig.getCount();
        int todayShown = TimedPrefs.getIntTimed("SP_KEY_SHOW_FUNC_GUIDE_TIMES", 0);
        LogUtils.info(TAG, "当天展示次数", todayShown, "限制展示次数", countLimit);
        // A limit of 0 or less refuses every show.
        if (todayShown >= countLimit) {
            LogUtils.debug(TAG, "端外功能引导今天展示次数已满", todayShown);
            return false;
        }
        // 检查展示间隔
        int showInterval = SwitchConfig.getInterval();
        long lastShownTime = SharedPrefs.getInstance("cleaner_cache")
                .getLong("SP_KEY_SHOW_FUNC_GUIDE_LAST_TIME");
        LogUtils.info(TAG, "离上一次展示间隔", (System.currentTimeMillis() - lastShownTime), "展示间隔限制(分钟)", showInterval);
        // The interval is in minutes: 30 gives 1,800,000 ms, so a guide shown 20 minutes
        // (1,200,000 ms) ago is refused.
        if ((System.currentTimeMillis() - lastShownTime) < (showInterval * 60 * 1000)) {
            LogUtils.debug(TAG, "端外功能引导展示间隔未够", showInterval);
            return false;
        }

        LogUtils.debug(TAG, "端内功能引导条件判断通过");
        return true;
    }
}
