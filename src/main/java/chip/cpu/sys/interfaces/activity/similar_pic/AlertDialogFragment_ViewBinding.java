/*
 * Wires the dialog's four text views into the fragment's fields and routes taps on the yes and no
 * views to onPositiveClick and onNegativeClick. The title id comes from com.all.cleaner.R and the
 * other three from com.to.tosdk.R, matching the fragment's annotations. Each clickable view is
 * kept in its own field so unbind can remove its listener. unbind also sets the fragment's fields
 * to null and throws if called twice.
 */
package chip.cpu.sys.interfaces.activity.similar_pic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.all.cleaner.R;

public class AlertDialogFragment_ViewBinding implements Unbinder {
  private AlertDialogFragment target;

  private View negativeView;

  private View positiveView;

  @UiThread
  public AlertDialogFragment_ViewBinding(final AlertDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, com.to.tosdk.R.id.tv_tips, "field 'mTipsTv'", TextView.class);
    // Lookup and type check are done as separate steps so the same view can receive both the field
    // assignment and the click listener.
    view = Utils.findRequiredView(source, com.to.tosdk.R.id.tv_no, "field 'mNegativeTv' and method 'onNegativeClick'");
    target.mNegativeTv = Utils.castView(view, com.to.tosdk.R.id.tv_no, "field 'mNegativeTv'", TextView.class);
    negativeView = view;
    // DebouncingOnClickListener drops taps that arrive before it has re-enabled itself after the
    // previous one, so quick repeats do not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNegativeClick();
      }
    });
    view = Utils.findRequiredView(source, com.to.tosdk.R.id.tv_yes, "field 'mPositiveTv' and method 'onPositiveClick'");
    target.mPositiveTv = Utils.castView(view, com.to.tosdk.R.id.tv_yes, "field 'mPositiveTv'", TextView.class);
    positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPositiveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTipsTv = null;
    target.mNegativeTv = null;
    target.mPositiveTv = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the fragment.
    negativeView.setOnClickListener(null);
    negativeView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
  }
}
