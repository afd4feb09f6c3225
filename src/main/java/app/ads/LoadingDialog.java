/*
 * Specialises BaseDialogFragment into a wrap-content loading dialog that an outside touch cannot
 * dismiss. showLoading shows it right away and returns it so the caller can dismiss it later.
 */
package app.ads;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.to.tosdk.R;

public class LoadingDialog extends BaseDialogFragment {

    public static LoadingDialog showLoading(FragmentManager fm) {

        LoadingDialog dialog = new LoadingDialog();
        dialog.show(fm);
        return dialog;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.to_dialog_loading_layout;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        // Touches outside the dialog leave it open; only the holder of the returned instance can
        // close it.
        return false;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
    @Override
    public int getHeight() {
        return  ViewGroup.LayoutParams.WRAP_CONTENT;
    }

}
