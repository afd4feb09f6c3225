/*
 * Subclass of LogoutDialog that inherits its layout, width, gravity and animation unchanged. Its
 * own showFragment repeats LogoutDialog's steps but creates a SimpleCommonDialog instance. Static
 * methods are hidden rather than overridden, so the class named at the call site decides which one
 * runs.
 */
package chip.cpu.sys.interfaces.dialog;

import androidx.fragment.app.FragmentManager;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.LogUtils;

public class SimpleCommonDialog extends LogoutDialog {

    /**
     * Same order as LogoutDialog.showFragment: builder and listener are set first, then the dialog
     * is shown through the given FragmentManager.
     */
    public static void showFragment(FragmentManager fragmentManager, Builder builder, DialogListener listener) {
        SimpleCommonDialog dialog = new SimpleCommonDialog();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        dialog.setBuilder(builder);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        dialog.setListener(listener);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        dialog.show(fragmentManager);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
