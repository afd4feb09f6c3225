/*
 * Links the fragment's fields to its layout views and sends the cooling button's clicks to
 * onClick. unbind undoes both, and a second call throws. Views are looked up with Butter Knife's
 * findRequiredView helpers.
 */
package chip.cpu.sys.interfaces.fragment.cooling;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.to.tosdk.R;

public class CooScanResultFragment_ViewBinding implements Unbinder {
  private CooScanResultFragment target;

  /**
   * Holds the cooling button so that unbind can detach its listener after the target is gone.
   */
  private View source;

  @UiThread
  public CooScanResultFragment_ViewBinding(final CooScanResultFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.all.cleaner.R.id.btn_cooling, "field 'mBtnCooling' and method 'onClick'");
    target.mBtnCooling = Utils.castView(view, com.all.cleaner.R.id.btn_cooling, "field 'mBtnCooling'", TextView.class);
    this.source = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the first one's dispatch
    // completes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CooScanResultFragment target = this.target;
    // Clearing target makes a second unbind fail here instead of acting on stale fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBtnCooling = null;

    // Clearing the listener stops the button from calling onClick on the fragment after unbinding.
    source.setOnClickListener(null);
    source = null;
  }
}
