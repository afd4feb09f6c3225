package chip.cpu.sys;

import com.lib.common.base.BaseApplication;

/**
 * The app's Application.
 */
public class TopApp extends BaseApplication {

    /** Guards the debug-only lines spread through the code; off in this build. */
    public static boolean sDebug1 = false;

    /** What the debug-only lines log. */
    public static String getFuse() {
        return "fuse";
    }

    /** Debug-only: keeps the system from showing its hidden-API warning dialog (Android 9+). */
    public static void disableHiddenWarningShow() {
        try {
            Class<?> thread = Class.forName("android.app.ActivityThread");
            Object current = thread.getDeclaredMethod("currentActivityThread").invoke(null);
            java.lang.reflect.Field shown = thread.getDeclaredField("mHiddenApiWarningShown");
            shown.setAccessible(true);
            shown.setBoolean(current, true);
        } catch (Throwable ignored) {
            // older systems have no such dialog
        }
    }

    /** The Baidu content (news feed) app id; not in the tree, so blank. */
    public static String getBaiduFeedsId() {
        return "";
    }
}
