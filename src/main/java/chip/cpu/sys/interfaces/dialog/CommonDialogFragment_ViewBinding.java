/*
 * Connects the dialog fragment to its views. The constructor looks up the title, tips and two
 * button TextViews by id under the fragment's root view, assigns them to the fragment's fields,
 * and attaches click listeners that call onNegativeClick and onPositiveClick. unbind undoes this
 * by clearing the fields and removing both listeners, and a second call throws.
 */
package chip.cpu.sys.interfaces.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.all.cleaner.R;

public class CommonDialogFragment_ViewBinding implements Unbinder {
    private CommonDialogFragment target;
    /**
     * The button views are kept so that unbind can remove their click listeners.
     */
    private View negativeView;
    private View positiveView;

    @UiThread
    public CommonDialogFragment_ViewBinding(final CommonDialogFragment target, View source) {
            this.target = target;
            View view = source;
            target.mTitleTv = Utils.findRequiredViewAsType(view, R.id.tv_title,
                    "field 'mTitleTv'", TextView.class);
            target.mTipsTv = Utils
                    .findRequiredViewAsType(view, com.to.tosdk.R.id.tv_tips, "field 'mTipsTv'",
                            TextView.class);
            // The lookup throws if the id is missing, and the description names the field and
            // method in that error. The result reuses the view variable, which is why the next
            // lookup starts again from source.
            view = Utils.findRequiredView(view, com.to.tosdk.R.id.tv_no,
                    "field 'mNegativeTv' and method 'onNegativeClick'");
            target.mNegativeTv = Utils
                    .castView(view,
                            com.to.tosdk.R.id.tv_no, "field 'mNegativeTv'",
                            TextView.class);
            this.negativeView = view;
            // The debouncing listener drops rapid repeat clicks, so a double tap does not call the
            // callback twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override // butterknife.internal.DebouncingOnClickListener
                public void doClick(View v) {
                    target.onNegativeClick();
                }
            });
            view = Utils.findRequiredView(source, com.to.tosdk.R.id.tv_yes,
                    "field 'mPositiveTv' and method 'onPositiveClick'");
            target.mPositiveTv = Utils
                    .castView(view,
                            com.to.tosdk.R.id.tv_yes, "field 'mPositiveTv'",
                            TextView.class);
            this.positiveView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override // butterknife.internal.DebouncingOnClickListener
                public void doClick(View v) {
                    target.onPositiveClick();
                }
            });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
            CommonDialogFragment target = this.target;
        // target becomes null after the first unbind, so a repeated call reaches the exception
        // below.
        if (target != null) {
            this.target = null;
            target.mTitleTv = null;
            target.mTipsTv = null;
            target.mNegativeTv = null;
            target.mPositiveTv = null;
            // Removing the listeners stops the views from keeping a reference to the fragment
            // through the anonymous classes.
            this.negativeView.setOnClickListener(null);
            this.negativeView = null;
            this.positiveView.setOnClickListener(null);
            this.positiveView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
