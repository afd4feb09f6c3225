/*
 * Full-width, centered dialog that sends the user to PermissionLIstActivity and reports three
 * analytics events. It reports a show event from initView, an open event on the action click, and
 * an abandon event when the dialog is dismissed without that click. The actionClicked flag links
 * the click and dismiss paths. onActionClick sets the flag before it dismisses, so onDismiss then
 * skips the abandon event.
 */
package chip.cpu.sys.interfaces.dialog;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.OnClick;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.func.dot.EventReporter;
import chip.cpu.sys.interfaces.activity.permission.PermissionLIstActivity;

import com.all.cleaner.R;
import com.lib.common.base.BaseDialogFragment;
import com.lib.common.utils.LogUtils;

public class PermissionDialog extends BaseDialogFragment {

    /**
     * Set only by onActionClick. onDismiss reads it to decide whether the dismissal counts as
     * abandoning the dialog.
     */
    private boolean actionClicked = false;

    /**
     * Adds the dialog with commitAllowingStateLoss under the tag "permission_dialog", so adding it
     * after the activity saved state does not throw.
     */
    public static void show(AppCompatActivity activity) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(new PermissionDialog(), "permission_dialog")
                .commitAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * The flag is set before dismissAllowingStateLoss, so the onDismiss triggered by that call
     * sees it and does not send the abandon event.
     */
    @OnClick(com.to.tosdk.R.id.tv_action)
    public void onActionClick() {
        actionClicked = true;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        PermissionLIstActivity.start(getActivity());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        dismissAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        EventReporter.create("click_permission_detain_open").send();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Runs on every dismissal path. Only those paths that did not go through onActionClick send
     * the abandon event.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (!actionClicked) {
            EventReporter.create("click_permission_detain_abandon").send();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Sends the show event each time initView runs.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        EventReporter.create("permission_detain_show").send();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_permission_guide;
    }

    /**
     * Full-width window centered by getGravity.
     */
    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }
}
