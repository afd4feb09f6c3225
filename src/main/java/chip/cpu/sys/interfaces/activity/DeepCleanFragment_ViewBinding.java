/*
 * Binds views of a DeepCleanFragment layout to the fragment's fields and later releases them, in
 * the ButterKnife Unbinder pattern. The constructor looks up each required view in source by
 * resource id and stores it in the matching target field; unbind sets those fields and the kept
 * target reference to null. Construction comes first, and unbind may run only once.
 */
package chip.cpu.sys.interfaces.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chip.cpu.sys.interfaces.fragment.deepclean.DeepCategoryView;
import chip.cpu.sys.interfaces.view.MainHeaderView;

import com.all.cleaner.R;
import com.gelitenight.waveview.library.WaveView;

public class DeepCleanFragment_ViewBinding implements Unbinder {
  private DeepCleanFragment target;

  @UiThread
  public DeepCleanFragment_ViewBinding(DeepCleanFragment target, View source) {
    this.target = target;

    // findRequiredView throws an IllegalStateException naming the field when the id is absent from
    // source, so a layout lacking any of these views fails at bind time.
    target.mTopBgView = Utils.findRequiredView(source, R.id.v_top_bg, "field 'mTopBgView'");
    target.mTvMemDesc = Utils.findRequiredViewAsType(source, R.id.tv_mem_desc, "field 'mTvMemDesc'", TextView.class);
    target.mTvMemAvailable = Utils.findRequiredViewAsType(source, R.id.tv_mem_available, "field 'mTvMemAvailable'", TextView.class);
    target.mTvMemPercent = Utils.findRequiredViewAsType(source, R.id.tv_mem_percent, "field 'mTvMemPercent'", TextView.class);
    // This id and the ad container's come from com.to.tosdk.R rather than the app's own R class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.to.tosdk.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'mWaveView'", WaveView.class);
    target.mDeepFuncView = Utils.findRequiredViewAsType(source, R.id.deep_func_view, "field 'mDeepFuncView'", DeepCategoryView.class);
    target.mMainHeaderView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mMainHeaderView'", MainHeaderView.class);
    target.mFlAdContainer = Utils.findRequiredViewAsType(source, com.to.tosdk.R.id.fl_ad_container, "field 'mFlAdContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeepCleanFragment target = this.target;
    // Clearing target below makes a second unbind call throw here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBgView = null;
    target.mTvMemDesc = null;
    target.mTvMemAvailable = null;
    target.mTvMemPercent = null;
    target.mRecyclerView = null;
    target.mWaveView = null;
    target.mDeepFuncView = null;
    target.mMainHeaderView = null;
    target.mFlAdContainer = null;
  }
}
