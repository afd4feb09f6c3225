/*
 * Butter Knife view binding for PermissionLIstActivity. The constructor finds the text view, the
 * header and the wallpaper permission view in the source view (by default the window's decor view)
 * and assigns them to the activity's fields. unbind nulls them and may run only once. No click
 * handlers are bound here.
 */
package chip.cpu.sys.interfaces.activity.permission;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chip.cpu.sys.interfaces.view.CommHeaderView;
import chip.cpu.sys.interfaces.view.permission.WpPermissionView;

import com.to.tosdk.R;

public class PermissionLIstActivity_ViewBinding implements Unbinder {
  private PermissionLIstActivity target;

  @UiThread
  public PermissionLIstActivity_ViewBinding(PermissionLIstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionLIstActivity_ViewBinding(PermissionLIstActivity target, View source) {
    this.target = target;

    // The text view id comes from the com.to.tosdk R class, while the header and permission view
    // ids are qualified with com.all.cleaner. Each lookup throws if its id is missing from the
    // layout or the view has another type.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mCommHeaderView = Utils.findRequiredViewAsType(source, com.all.cleaner.R.id.tool_bar, "field 'mCommHeaderView'", CommHeaderView.class);
    target.mPaperPermissionView = Utils.findRequiredViewAsType(source, com.all.cleaner.R.id.paper, "field 'mPaperPermissionView'", WpPermissionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionLIstActivity target = this.target;
    // A repeated unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mCommHeaderView = null;
    target.mPaperPermissionView = null;
  }
}
