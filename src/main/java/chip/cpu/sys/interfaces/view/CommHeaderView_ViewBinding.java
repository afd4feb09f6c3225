/*
 * ButterKnife binder that finds the header's three child views by id, stores them in its
 * package-visible fields, and clears them again on unbind.
 */
package chip.cpu.sys.interfaces.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.all.cleaner.R;

public class CommHeaderView_ViewBinding implements Unbinder {
  private CommHeaderView target;

  @UiThread
  public CommHeaderView_ViewBinding(CommHeaderView target) {
    this(target, target);
  }

  @UiThread
  public CommHeaderView_ViewBinding(CommHeaderView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // provide all three.
    target.mTitleFtv = Utils.findRequiredViewAsType(source, R.id.title_ftv, "field 'mTitleFtv'", TextView.class);
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommHeaderView target = this.target;
    // A second unbind throws instead of silently clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleFtv = null;
    target.mIvLeft = null;
    target.mIvRight = null;
  }
}
