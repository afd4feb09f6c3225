/*
 * Butter Knife view binding for PermissionGuideActivity. The constructor looks up three views in
 * the source view (by default the window's decor view), assigns them to the activity's fields and
 * attaches a debounced click listener on the root that calls onPageClick. unbind reverses all of
 * this and may run only once.
 */
package chip.cpu.sys.interfaces.activity.permission;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.all.cleaner.R;

public class PermissionGuideActivity_ViewBinding implements Unbinder {
  private PermissionGuideActivity target;

  private View rootView;

  @UiThread
  public PermissionGuideActivity_ViewBinding(PermissionGuideActivity target) {
    // The decor view spans the whole window, so ids anywhere in the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionGuideActivity_ViewBinding(final PermissionGuideActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has the wrong type, so the
    // layout must contain all of these views.
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mIvFinger = Utils.findRequiredViewAsType(source, R.id.iv_finger, "field 'mIvFinger'", ImageView.class);
    target.mIvBtn = Utils.findRequiredViewAsType(source, R.id.iv_btn, "field 'mIvBtn'", ImageView.class);
    rootView = Utils.findRequiredView(source, R.id.root, "method 'onPageClick'");
    // DebouncingOnClickListener drops a further click that arrives before the current one has been
    // handled, so one tap leads to a single onPageClick.
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionGuideActivity target = this.target;
    // A second call finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDesc = null;
    target.mIvFinger = null;
    target.mIvBtn = null;

    // Detaching the listener removes the reference from the root view back to the activity.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
