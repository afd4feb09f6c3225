/*
 * Connects AppsRubbishDetailFragment to its inflated layout: the constructor finds the list,
 * header and clean-button views and assigns them to the fragment's package-visible fields, and
 * unbind clears them again. The clean button gets a debouncing click listener that calls onClean.
 */
package chip.cpu.sys.interfaces.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.all.cleaner.R;

public class AppsRubbishDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private AppsRubbishDetailFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View viewTvClean;

  @UiThread
  public AppsRubbishDetailFragment_ViewBinding(final AppsRubbishDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type, with the quoted field name in
    // the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRecyclerView'", RecyclerView.class);
    target.mCommHeaderView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mCommHeaderView'", CommHeaderView.class);
    // One lookup serves both the field and the click method, hence the combined description.
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'mTvClean' and method 'onClean'");
    target.mTvClean = Utils.castView(view, R.id.tv_clean, "field 'mTvClean'", TextView.class);
    viewTvClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClean();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppsRubbishDetailFragment target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCommHeaderView = null;
    target.mTvClean = null;

    // Clearing the listener drops the listener's reference to the fragment.
    viewTvClean.setOnClickListener(null);
    viewTvClean = null;
  }
}
