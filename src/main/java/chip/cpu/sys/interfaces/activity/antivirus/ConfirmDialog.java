/*
 * Shows a full-width confirmation dialog, built from the stop-scan layout, whose yes and no
 * buttons notify a listener and then close the dialog. A caller invokes show, which stores the
 * listener in a static field and adds a new instance through the activity's fragment manager. The
 * click handlers later read that same static field. Because the field is static, every instance
 * reports to whichever listener the most recent show call stored.
 */
package chip.cpu.sys.interfaces.activity.antivirus;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.OnClick;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.lib.common.base.BaseDialogFragment;
import com.lib.common.utils.LogUtils;

public class ConfirmDialog extends BaseDialogFragment {

    /**
     * Callback pair for the two buttons; one of them runs per handled click, before the dialog
     * dismisses.
     */
    interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Shared by all instances: written by show and read by both click handlers. While it is null,
     * a click only dismisses the dialog.
     */
    private static ConfirmListener listener;

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_stop_scan_confirm;
    }

    @OnClick(R.id.tv_no)
    public void onNegative() {
        if (listener != null) {
            listener.onCancel();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // Dismissal runs whether or not a listener exists. The state-loss variant does not throw
        // when the activity has already saved its state.
        dismissAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @OnClick(R.id.tv_yes)
    public void onPositive() {
        if (listener != null) {
            listener.onConfirm();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        dismissAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Each call adds another dialog under the tag "stop_scan_confirm" without checking for an
     * existing one, and replaces the listener every instance will use.
     */
    public static void show(AppCompatActivity activity, ConfirmListener listener) {
        ConfirmDialog.listener = listener;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Committed allowing state loss, so calling show after the activity saved its state does
        // not throw.
        activity.getSupportFragmentManager()
                .beginTransaction().add(new ConfirmDialog(), "stop_scan_confirm")
                .commitAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
