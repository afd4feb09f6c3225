package app.ads;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shown after the user disagrees with the privacy statement: the app cannot be used without the
 * agreement, so the user reads the statement again or leaves (the statement's callback hears
 * onCancel).
 */
public class DisagreeDialog extends DialogFragment {

    public static void show2(FragmentManager fm) {
        if (fm == null || fm.isStateSaved()) {
            return;
        }
        new DisagreeDialog().show(fm, "DisagreeDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(requireActivity())
                .setTitle("温馨提示")
                .setMessage("需要同意《用户协议》和《隐私政策》后才能继续使用本应用。")
                .setPositiveButton("查看协议", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PrivacyStatementDialog.show2(getParentFragmentManager());
                    }
                })
                .setNegativeButton("退出应用", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PrivacyStatementDialog.statementCallback != null) {
                            PrivacyStatementDialog.statementCallback.onCancel();
                        }
                    }
                })
                .create();
    }
}
