/*
 * A centered CommonDialogFragment with the logout layout and centered animation, sized to the
 * screen width minus 60 dp. showFragment creates the dialog, gives it the caller's Builder and
 * DialogListener and then shows it through the given FragmentManager. SimpleCommonDialog inherits
 * all of these settings.
 */
package chip.cpu.sys.interfaces.dialog;

import android.view.Gravity;

import androidx.fragment.app.FragmentManager;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.ScreenUtils;

public class LogoutDialog extends CommonDialogFragment {

    @Override
    public int getWidth() {
        // Leaves 30 dp on each side. For example, a 1080 px wide screen where 60 dp is 180 px
        // gives a width of 900 px.
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(60.0F);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_logout;
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.CustomCenterDialogAnim;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * The builder and listener are set before show, so they are already in place when the dialog
     * is displayed.
     */
    public static void showFragment(FragmentManager fragmentManager, Builder builder, DialogListener listener) {
        LogoutDialog dialog = new LogoutDialog();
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
