/*
 * Looks up the fragment's title, description and recycler views in the inflated layout and stores
 * them in its fields. findRequiredViewAsType throws if an id is missing or the view has another
 * type. unbind nulls the fields so the fragment stops holding the views.
 */
package chip.cpu.sys.interfaces.activity.antivirus;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.all.cleaner.R;

public class RiskResultFragment_ViewBinding implements Unbinder {
  private RiskResultFragment target;

  @UiThread
  public RiskResultFragment_ViewBinding(RiskResultFragment target, View source) {
    this.target = target;

    target.mTvRiskCount = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvRiskCount'", TextView.class);
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvTotalCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.to.tosdk.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskResultFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRiskCount = null;
    target.mTvTotalCount = null;
    target.mRecyclerView = null;
  }
}
