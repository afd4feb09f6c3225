/*
 * Fills ShortVideoListFragment's annotated view fields from the inflated layout and sends taps on
 * tv_clean to onClean. unbind reverses both, and it may run only once.
 */
package chip.cpu.sys.interfaces.fragment.shortvideo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.all.cleaner.R;

public class ShortVideoListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private ShortVideoListFragment target;

  private View viewTvClean;

  @UiThread
  public ShortVideoListFragment_ViewBinding(final ShortVideoListFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of another type, and the message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRecyclerView'", RecyclerView.class);
    target.mCBAllCheck = Utils.findRequiredViewAsType(source, com.galnonix.R.id.checkbox, "field 'mCBAllCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'mTvClean' and method 'onClean'");
    target.mTvClean = Utils.castView(view, R.id.tv_clean, "field 'mTvClean'", TextView.class);
    // Kept so unbind can detach the click listener from the same view.
    viewTvClean = view;
    // The debouncing listener ignores taps arriving in quick succession, so one burst of taps runs
    // onClean once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClean();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoListFragment target = this.target;
    // A second call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCBAllCheck = null;
    target.mTvClean = null;

    // Detaching the listener stops the view from keeping the fragment reachable after unbinding.
    viewTvClean.setOnClickListener(null);
    viewTvClean = null;
  }
}
