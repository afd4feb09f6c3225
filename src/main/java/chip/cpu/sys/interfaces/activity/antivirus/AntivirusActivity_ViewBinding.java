/*
 * Binds AntivirusActivity's annotated view fields from its view tree and clears them again,
 * following the Butter Knife Unbinder contract. The one-argument constructor uses the window's
 * decor view as the search root and delegates to the two-argument one, which does the lookups.
 * unbind sets every bound field to null and works only once.
 */
package chip.cpu.sys.interfaces.activity.antivirus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.airbnb.lottie.LottieAnimationView;
import com.all.cleaner.R;

public class AntivirusActivity_ViewBinding implements Unbinder {
  private AntivirusActivity target;

  /**
   * The decor view is the root of the whole window hierarchy, so the content view must already be
   * set when this runs.
   */
  @UiThread
  public AntivirusActivity_ViewBinding(AntivirusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AntivirusActivity_ViewBinding(AntivirusActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view is not of the given type.
    // The quoted field name is used in that error message.
    target.mTvRiskCount = Utils.findRequiredViewAsType(source, R.id.tv_risk_count, "field 'mTvRiskCount'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_scan, "field 'mProgressBar'", ProgressBar.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, com.to.tosdk.R.id.tv_name, "field 'mTvAppName'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, com.to.tosdk.R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mCommonHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mCommonHeaderView'", CommHeaderView.class);
    target.mVGScanRisk = Utils.findRequiredViewAsType(source, R.id.cl_scan_risk, "field 'mVGScanRisk'", ViewGroup.class);
    target.mFinishAnimation = Utils.findRequiredViewAsType(source, R.id.lottie_animation_finish, "field 'mFinishAnimation'", LottieAnimationView.class);
    target.mTvAdTips = Utils.findRequiredViewAsType(source, R.id.tv_ad_tips, "field 'mTvAdTips'", TextView.class);
  }

  /**
   * Clearing target first makes a second call throw IllegalStateException. Setting the fields to
   * null drops the activity's references to its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    AntivirusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRiskCount = null;
    target.mProgressBar = null;
    target.mTvProgress = null;
    target.mTvAppName = null;
    target.mIvIcon = null;
    target.mCommonHeaderView = null;
    target.mVGScanRisk = null;
    target.mFinishAnimation = null;
    target.mTvAdTips = null;
  }
}
