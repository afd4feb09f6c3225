/*
 * Binds the five view fields of AppsManagerActivity to views in a layout and clears them again on
 * unbind. The one-argument constructor looks the views up under the activity window's decor view,
 * and the two-argument constructor takes any root view. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails if the view is missing or of the wrong type and names
 * the field in its message.
 */
package chip.cpu.sys.interfaces.activity.apps;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.airbnb.lottie.LottieAnimationView;
import com.all.cleaner.R;

public class AppsManagerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private AppsManagerActivity target;

  @UiThread
  public AppsManagerActivity_ViewBinding(AppsManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppsManagerActivity_ViewBinding(AppsManagerActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mCommHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mCommHeaderView'", CommHeaderView.class);
    // This id comes from com.to.tosdk.R rather than the app's R, matching the @BindView on the
    // field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.to.tosdk.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLottieLoading = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'mLottieLoading'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppsManagerActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above fails on any later call.
    this.target = null;

    target.mTvTitle = null;
    target.mTvDelete = null;
    target.mCommHeaderView = null;
    target.mRecyclerView = null;
    target.mLottieLoading = null;
  }
}
