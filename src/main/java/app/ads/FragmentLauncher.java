/*
 * Stores the quit listener in a static field, replacing any earlier one, then asks the exit dialog
 * fragment to show under the given tag.
 */
package app.ads;

import androidx.fragment.app.FragmentManager;

public class FragmentLauncher {
    public static QuitPopupListener listener;

    public static void showDialog(FragmentManager manager, String tag, QuitPopupListener l) {
        listener = l;
        ExitDialogFragment.showExitDialog(manager, tag);
    }
}
