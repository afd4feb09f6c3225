/*
 * Binds the views CommCleanResultFragment marks with @BindView. The constructor looks up each
 * target in the inflated view by ID and assigns it, and unbind sets those fields back to null so
 * the fragment drops its view references.
 */
package chip.cpu.sys.interfaces.fragment.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.all.cleaner.R;
import com.google.android.material.appbar.AppBarLayout;

public class CommCleanResultFragment_ViewBinding implements Unbinder {
  private CommCleanResultFragment target;

  @UiThread
  public CommCleanResultFragment_ViewBinding(CommCleanResultFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an ID is missing or has the wrong type, and it uses the
    // quoted field name in that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, com.to.tosdk.R.id.tv_subtitle, "field 'mTvSubtitle'", TextView.class);
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'mAdLayout'", ViewGroup.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mFlNews = Utils.findRequiredViewAsType(source, R.id.fl_news, "field 'mFlNews'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommCleanResultFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvSubtitle = null;
    target.mAdLayout = null;
    target.mAppBarLayout = null;
    target.mFlNews = null;
  }
}
