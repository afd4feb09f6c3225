/*
 * Butter Knife view binding for SettingsActivity2. It resolves the header view and the two
 * RecyclerViews, for the switches and the links, into the activity's package-private fields, and
 * unbind() nulls them so the binding no longer reaches those views.
 */
package chip.cpu.sys.interfaces.activity.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.all.cleaner.R;

public class SettingsActivity2_ViewBinding implements Unbinder {
  private SettingsActivity2 target;

  @UiThread
  public SettingsActivity2_ViewBinding(SettingsActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity2_ViewBinding(SettingsActivity2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", CommHeaderView.class);
    target.mRvPush = Utils.findRequiredViewAsType(source, R.id.rv_push, "field 'mRvPush'", RecyclerView.class);
    target.mRvMore = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'mRvMore'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRvPush = null;
    target.mRvMore = null;
  }
}
