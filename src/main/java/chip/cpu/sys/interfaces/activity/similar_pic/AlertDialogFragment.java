/*
 * Shows a centred confirm dialog whose texts and cancel behaviour come from an AlertBuilder and
 * whose button taps go to a DialogListener. The static show methods and AlertBuilder.show all end
 * in showFragment, which creates the fragment, stores the builder in its arguments as JSON, sets
 * the listener and shows it. initView parses the builder back and fills the title, message and
 * buttons. Either button calls the listener, then dismisses. The listener lives only in a field
 * and is dropped in onDismiss, while the builder, kept in the arguments, is available again when
 * the fragment is rebuilt.
 */
package chip.cpu.sys.interfaces.activity.similar_pic;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import chip.cpu.sys.TopApp;

import com.lib.common.base.BaseDialogFragment;
import com.lib.common.utils.LogUtils;
import com.lib.common.utils.JsonUtils;
import com.app.base.common.ScreenUtils;
import com.to.tosdk.R;

/**
 * desc : 提示框
 */
public class AlertDialogFragment extends BaseDialogFragment {

    /**
     * Argument key under which setBuilder stores the builder as a JSON string.
     */
    private static final String KEY_BUILDER = "key_builder";
    /**
     * The title id comes from com.all.cleaner.R, while the other three ids come from the imported
     * com.to.tosdk.R. The binding class uses the same split.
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
     * Filled only in initView from the arguments. It is null before then, or if parsing fails.
     */
    private AlertBuilder builder;
    /**
     * Not saved in the arguments, so it must be set on each instance through setListener. It is
     * cleared in onDismiss.
     */
    private DialogListener listener;

    /**
     * Shows a cancelable dialog with just a message. The title falls back to common_remind, and
     * both buttons keep their layout text.
     */
    public static void showDialog(FragmentManager fragmentManager, String message, DialogListener listener) {
        AlertDialogFragment.showWithOptions(fragmentManager, message, true, listener);
        // Each TopApp.sDebug1 block in this file runs only when that flag is set and touches none
        // of this class's fields.
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    public static void showWithOptions(FragmentManager fragmentManager, String message, boolean cancelable, DialogListener listener) {
        AlertBuilder builder = new AlertBuilder()
                .setMessage(message)
                .setCancelable2(cancelable);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        showFragment(fragmentManager, builder, listener);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * setBuilder runs before show so the arguments exist when initView reads them.
     */
    public static void showFragment(FragmentManager fragmentManager, AlertBuilder builder,
                                    DialogListener listener) {
        AlertDialogFragment dialogFragment = new AlertDialogFragment();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        dialogFragment.setBuilder(builder);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        dialogFragment.setListener(listener);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        dialogFragment.show(fragmentManager);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Replaces any existing arguments with a new Bundle that holds only the builder JSON.
     */
    public void setBuilder(AlertBuilder builder) {
        Bundle bundle = new Bundle();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        bundle.putString(KEY_BUILDER, JsonUtils.toJson2(builder));
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        setArguments(bundle);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Returns false until initView has parsed a builder, then follows builder.cancelable, so a
     * non-cancelable dialog also ignores touches outside it.
     */
    @Override
    protected boolean isCancelableOnTouchOutside() {
        return builder != null && builder.cancelable;
    }

    @Override
    public int getWidth() {
        // Screen width minus 48dp, which with centre gravity leaves a 24dp gap on each side.
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(48.0F);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initView(View mContentView) {
        // If parsing gives no builder, every view stays as laid out and the cancelable state is
        // left untouched.
        builder = JsonUtils.fromJson2(getArguments().getString(KEY_BUILDER), AlertBuilder.class);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (builder == null) {
            return;
        }
        // A null or empty title falls back to the common_remind string. An empty message or button
        // text keeps whatever the layout shows.
        if (!TextUtils.isEmpty(builder.title)) {
            mTitleTv.setText(builder.title);
        } else {
            mTitleTv.setText(com.all.cleaner.R.string.common_remind);
        }
        if (!TextUtils.isEmpty(builder.message)) {
            mTipsTv.setText(builder.message);
        }
        // hideNegative takes precedence over negativeText, so a hidden button is never given text.
        if (builder.hideNegative) {
            mNegativeTv.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(builder.negativeText)) {
            mNegativeTv.setText(builder.negativeText);
        }
        if (!TextUtils.isEmpty(builder.positiveText)) {
            mPositiveTv.setText(builder.positiveText);
        }
        // Applies builder.cancelable to dismissal by back press and by touches outside the dialog.
        setCancelable(builder.cancelable);
    }

    /**
     * The listener is called before dismissal, while it is still set; onDismiss later sets it to
     * null.
     */
    @OnClick(R.id.tv_yes)
    public void onPositiveClick() {
        if (listener != null) {
            listener.onPositive();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // dismissAllowingStateLoss lets a tap close the dialog even after the host's state has
        // been saved.
        dismissAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @OnClick(R.id.tv_no)
    public void onNegativeClick() {
        if (listener != null) {
            listener.onNegative();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        dismissAllowingStateLoss();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (listener != null) {
            listener = null;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return com.all.cleaner.R.layout.dialog_alert;
    }

    /**
     * A plain holder of settings, and every setter returns this so calls can be chained. All
     * fields start as null or false, so a bare builder gives a non-cancelable dialog with both
     * buttons shown.
     */
    public static class AlertBuilder {
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private boolean cancelable;
        private boolean hideNegative;

        public AlertBuilder setTitle(String title) {
            this.title = title;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            return this;
        }

        public AlertBuilder setMessage(String message) {
            this.message = message;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            return this;
        }

        public AlertBuilder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            return this;
        }

        public AlertBuilder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            return this;
        }

        public AlertBuilder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            return this;
        }

        public AlertBuilder setHideNegative(boolean hideNegative) {
            this.hideNegative = hideNegative;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            return this;
        }

        /**
         * Same as calling AlertDialogFragment.showFragment with this builder.
         */
        public void show(FragmentManager fragmentManager, DialogListener listener) {
            AlertDialogFragment.showFragment(fragmentManager, this, listener);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * A class with empty methods rather than an interface, so callers override only the button
     * they need.
     */
    public static class DialogListener {
        public void onPositive() {
        }

        public void onNegative() {
        }
    }
}
