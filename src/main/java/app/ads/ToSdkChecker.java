/*
 * Prints a framed diagnostic report of a CheckItem to the logger, but only when logging was
 * enabled.
 */
package app.ads;

import com.app.base.common.Logger;

public class ToSdkChecker {
    private static final String TAG = "ToSdkChecking";

    /**
     * Read once when the class loads, so enabling the logger later does not turn checks on.
     */
    private static boolean enabled = Logger.isEnabled();

    public static void check(CheckItem item) {
        if (!enabled) {
            return;
        }

        printCheck(item);
    }

    private static void printCheck(CheckItem item) {
        StringBuilder sb = new StringBuilder();
        // The report body from getInfo sits between two banner lines that carry the item's tag.
        sb.append(String.format("\n********************************** TOSDK【%s】Checking *************************************\n", item.tag));
        sb.append(item.getInfo());
        sb.append(String.format("\n********************************** TOSDK【%s】Checking *************************************", item.tag));
        Logger.info(TAG, sb);
    }
}
