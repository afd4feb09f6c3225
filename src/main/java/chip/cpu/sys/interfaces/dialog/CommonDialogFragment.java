/*
 * Shows a full-width, bottom-anchored confirmation dialog with a title, an HTML message and two
 * buttons. Callers fill a Builder, or use showWithOptions or showWithListener, and showFragment
 * creates the fragment, stores the builder as a JSON string in its arguments, attaches the
 * listener and shows it. When the view is built, initView parses that JSON back and fills the
 * views, keeping the layout's own text wherever a builder field is empty. A button click calls the
 * matching DialogListener callback and then dismisses, and onDismiss drops the listener. The
 * listener lives only in a field, so a fragment recreated from its arguments gets its texts back
 * but no listener.
 */
package chip.cpu.sys.interfaces.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import chip.cpu.sys.TopApp;

import com.lib.common.base.BaseDialogFragment;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.JsonUtils;
import com.to.tosdk.R;

public class CommonDialogFragment extends BaseDialogFragment {
    /**
     * Argument key for the builder JSON; setBuilder writes it and initView reads it.
     */
    private static final String BUILDER_KEY = "key_builder";
    /**
     * The four views are assigned by CommonDialogFragment_ViewBinding when the view is bound, so
     * they are null before that and after unbind.
     */
    @BindView(com.all.cleaner.R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_tips)
    TextView mTipsTv;
    @BindView(R.id.tv_no)
    TextView mNegativeTv;
    @BindView(R.id.tv_yes)
    TextView mPositiveTv;
    /**
     * Set only through setListener and cleared in onDismiss; it is not saved in the arguments.
     */
    private DialogListener listener;
    /**
     * Null until initView parses the arguments, which makes isCancelableOnTouchOutside return
     * false before then.
     */
    private Builder builder;

    /**
     * A class with empty bodies rather than an interface, so callers override only the callbacks
     * they need.
     */
    public static class DialogListener {
        public void onNegative() {

        }

        public void onPositive() {

        }
    }

    /**
     * The fields are written to and read from JSON by JsonUtils, so they must stay serializable.
     * Unset strings stay null and are skipped by initView. Each setter returns this, so calls can
     * be chained.
     */
    public static class Builder {
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private boolean cancelable = true;

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            return this;
        }

        /**
         * The builder is turned into JSON inside showFragment, so setter calls made after show do
         * not reach the dialog already shown.
         */
        public void show(FragmentManager manager, DialogListener listener) {
            showFragment(manager, this, listener);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        // Outside touches close the dialog only once a builder has been parsed and its cancelable
        // flag is true.
        return builder != null && builder.cancelable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base dismissal runs first, and then the listener is dropped so the dismissed
        // fragment no longer holds the caller's callback.
        super.onDismiss(dialog);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (listener != null) {
            listener = null;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    @OnClick(R.id.tv_no)
    public void onNegativeClick() {
        // The callback runs before dismissal, while the fragment is still attached.
        // dismissAllowingStateLoss lets a click close the dialog even after the host has saved its
        // state.
        if (listener != null) {
            listener.onNegative();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        dismissAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @OnClick(R.id.tv_yes)
    public void onPositiveClick() {
        // Same order as the negative button: notify the listener, then dismiss.
        if (listener != null) {
            listener.onPositive();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        dismissAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Sets only the message and cancelable flag, so the title and both button labels stay as the
     * layout defines them.
     */
    public static void showWithOptions(FragmentManager manager, String message, boolean cancelable, DialogListener listener) {
        Builder builder = new Builder()
                .setMessage(message)
                .setCancelable(cancelable);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        showFragment(manager, builder, listener);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    public static void showWithListener(FragmentManager manager, String message, DialogListener listener) {
        // A dialog that can be cancelled, with the same default labels as showWithOptions.
        showWithOptions(manager, message, true, listener);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * setBuilder must run before show so the arguments exist when initView reads them. The
     * listener is set directly on this instance.
     */
    public static void showFragment(FragmentManager manager, Builder builder, DialogListener listener) {
        CommonDialogFragment dialogFragment = new CommonDialogFragment();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        dialogFragment.setBuilder(builder);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        dialogFragment.setListener(listener);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        dialogFragment.show(manager);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    // The builder is passed to the fragment as JSON in its arguments
    public void setBuilder(Builder builder) {
        Bundle bundle = new Bundle();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The builder is stored as a JSON string, so Builder needs no Parcelable or Serializable
        // support.
        bundle.putString(BUILDER_KEY, JsonUtils.toJson(builder));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // The arguments are set on the new fragment before it is shown.
        setArguments(bundle);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    protected void initView(View view) {
        // Relies on setBuilder having run. If parsing gives null, the method returns early and the
        // layout keeps its default texts and cancelable state.
        String builderStr = getArguments().getString(BUILDER_KEY);
        builder = JsonUtils.fromJson(builderStr, Builder.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        if (builder == null) {
            return;
        }

        if (!TextUtils.isEmpty(builder.title)) {
            mTitleTv.setText(builder.title);
        }

        if (!TextUtils.isEmpty(builder.message)) {
            // The message is read as HTML, so markup such as bold tags is rendered instead of
            // shown literally.
            mTipsTv.setText(Html.fromHtml(builder.message));
        }

        if (!TextUtils.isEmpty(builder.negativeText)) {
            mNegativeTv.setText(builder.negativeText);
        }

        if (!TextUtils.isEmpty(builder.positiveText)) {
            mPositiveTv.setText(builder.positiveText);
        }

        // Also decides whether the back key cancels. With cancelable false, neither back nor an
        // outside touch closes the dialog, and only the buttons do.
        setCancelable(builder.cancelable);
    }

    /**
     * Layout, slide animation, full width and bottom gravity together make the dialog show as a
     * sheet at the bottom of the screen.
     */
    @Override
    protected int getLayoutId() {
        return com.all.cleaner.R.layout.dialog_alert;
    }

    @Override
    protected int getAnimationStyle() {
        return com.all.cleaner.R.style.CustomBottomDialogAnim;
    }

    @Override
    public int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }
}
