/*
 * Binds the fragment's title, button and list views from its inflated root and sends button taps
 * to onClick through a debouncing listener. unbind clears every assignment and may run only once.
 */
package chip.cpu.sys.interfaces.fragment.acc;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.all.cleaner.R;

public class AccScanResultFragment_ViewBinding implements Unbinder {
  private AccScanResultFragment target;

  private View accBtnView;

  @UiThread
  public AccScanResultFragment_ViewBinding(final AccScanResultFragment target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_acc, "field 'mAccBtn' and method 'onClick'");
    target.mAccBtn = Utils.castView(view, R.id.btn_acc, "field 'mAccBtn'", TextView.class);
    accBtnView = view;
    // DebouncingOnClickListener drops taps that come in quick succession, on top of the fragment's
    // own animating guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.to.tosdk.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccScanResultFragment target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mAccBtn = null;
    target.mRecyclerView = null;

    // Detaching the listener stops the button from holding a reference back to the fragment.
    accBtnView.setOnClickListener(null);
    accBtnView = null;
  }
}
