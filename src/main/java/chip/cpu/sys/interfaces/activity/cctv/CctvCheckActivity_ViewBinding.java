/*
 * Connects CctvCheckActivity's annotated fields and its deep-entry click to real views, and undoes
 * that wiring in unbind. The single-argument constructor searches the window's decor view, so it
 * must run after the activity's content view is set, or the required lookups throw.
 */
package chip.cpu.sys.interfaces.activity.cctv;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.all.cleaner.R;

public class CctvCheckActivity_ViewBinding implements Unbinder {
  private CctvCheckActivity target;

  /**
   * Kept only so unbind can detach the click listener from btn_deep_entry.
   */
  private View deepEntryView;

  @UiThread
  public CctvCheckActivity_ViewBinding(CctvCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CctvCheckActivity_ViewBinding(final CctvCheckActivity target, View source) {
    this.target = target;

    View view;
    target.mCommHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mCommHeaderView'", CommHeaderView.class);
    target.mFlDetect = Utils.findRequiredViewAsType(source, R.id.fragment_detect, "field 'mFlDetect'", FrameLayout.class);
    target.mFlResult = Utils.findRequiredViewAsType(source, R.id.fragment_result, "field 'mFlResult'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_deep_entry, "method 'onDeepEntryClick'");
    deepEntryView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onDeepEntryClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeepEntryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CctvCheckActivity target = this.target;
    // A second unbind throws because the first one clears target; clearing it also drops this
    // object's hold on the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommHeaderView = null;
    target.mFlDetect = null;
    target.mFlResult = null;

    // Removing the listener breaks the view's path back to target through the anonymous class.
    deepEntryView.setOnClickListener(null);
    deepEntryView = null;
  }
}
