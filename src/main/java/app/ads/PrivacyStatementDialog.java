/*
 * Shows a dialog asking the user to accept the app's user agreement and privacy policy.
 * onViewCreated puts the app label in the title, turns the two policy names inside the jump text
 * into blue links that open a web view, and fills in the detail text. Agree and disagree clicks
 * report through a static TaskCallback shared by all instances, and a disagree click also opens
 * DisagreeDialog. The layout can be replaced through AppStatementDialog.layoutRes.
 */
package app.ads;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.to.base.activity.ToWebViewActivity;
import com.app.base.common.DeviceUtils;
import com.to.tosdk.R;

public class PrivacyStatementDialog extends BaseDialogFragment implements View.OnClickListener {

    public static void show2(FragmentManager fm) {
        PrivacyStatementDialog dialog = new PrivacyStatementDialog();
        dialog.show(fm);
    }

    @Override
    protected int getLayoutRes() {
        // A positive layoutRes overrides the default layout; any layout used must contain the
        // views that onViewCreated looks up.
        return AppStatementDialog.layoutRes > 0
                ? AppStatementDialog.layoutRes
                : R.layout.to_dialog_app_statement;
    }

    @Override
    protected float getDimAmount() {
        return 0.7f;
    }

    @Override
    protected boolean isBackKeyCancelable() {
        return true;
    }

    /**
     * A tap outside does not close the dialog, but the Back key does.
     */
    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected int getAnimationRes() {
        return R.style.CustomCenterDialogAnim;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * The callback is static, so it outlives each dialog and is shared across instances; an agree
     * click clears it, while a disagree click keeps it.
     */
    public static TaskCallback statementCallback;

    public static void setStatementCallback(TaskCallback statementCallback) {
        PrivacyStatementDialog.statementCallback = statementCallback;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped so that a single click cannot report twice.
        if (DeviceUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.btn_agree) {
            if (statementCallback != null) {
                statementCallback.onFinish(true);
                // Cleared so that onFinish fires at most once for each registered callback.
                statementCallback = null;
            }
            dismiss();
        } else if (v.getId() == R.id.btn_disagree) {
            if (statementCallback != null) {
                statementCallback.onError();
            }
            // The disagree dialog is shown through this fragment's manager before this dialog is
            // dismissed.
            DisagreeDialog.show2(getFragmentManager());
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onComplete runs each time the view is created, before the buttons are wired.
        if (statementCallback != null)
            statementCallback.onComplete();

        view.findViewById(R.id.btn_agree).setOnClickListener(this);
        view.findViewById(R.id.btn_disagree).setOnClickListener(this);

        TextView titleView = view.findViewById(R.id.tv_title);
        int labelRes = hostActivity.getApplicationInfo().labelRes;
        // An app without a label resource gets an empty name in the title.
        String appName = labelRes != 0 ? getString(labelRes) : "";
        titleView.setText(getString(R.string.to_app_statement_title, appName));

        TextView jumpView = view.findViewById(R.id.tv_statement_jump);
        String txt = getString(R.string.to_wd_statement_jump);
        SpannableString spannable = new SpannableString(txt);

        String userAgreement = getString(R.string.to_user_agreement);
        String privacyPolicy = getString(R.string.to_privacy_policy);

        // Both labels must occur in the jump text, because indexOf returns -1 otherwise and
        // setSpan rejects a negative start.
        int userAgreementIndex = txt.indexOf(userAgreement);
        int privacyPolicyIndex = txt.indexOf(privacyPolicy);

        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openWebPage(AppStatementDialog.getUserAgreementUrl(), getString(R.string.to_user_agreement));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Sets a fixed opaque blue; the superclass is not called, so the default link
                // colour and underline are not applied.
                ds.setColor(0xff188bff);
            }
        }, userAgreementIndex, userAgreementIndex + userAgreement.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openWebPage(AppStatementDialog.getPrivacyPolicyUrl(), getString(R.string.to_privacy_policy));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(0xff188bff);
            }
        }, privacyPolicyIndex, privacyPolicyIndex + privacyPolicy.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        jumpView.setText(spannable);
        // The transparent highlight hides the tap flash, and LinkMovementMethod makes the spans
        // respond to clicks.
        jumpView.setHighlightColor(Color.TRANSPARENT);
        jumpView.setMovementMethod(LinkMovementMethod.getInstance());

        TextView detailView = view.findViewById(R.id.tv_detail);
        String detailText = AppStatementDialog.getDetailText();
        // A non-empty detail text from AppStatementDialog takes precedence over the default string
        // formatted with the app name.
        detailView.setText(TextUtils.isEmpty(detailText)
                ? getString(R.string.to_wd_statement_full, appName) : detailText);
    }

    private void openWebPage(String url, String title) {
        ToWebViewActivity.launch(hostActivity, url, title, true);
    }

}
