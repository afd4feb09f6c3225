/*
 * Butter Knife view binding for PrivacyMangerActivity: the constructor looks up the toolbar and
 * the recycler list in a view tree and assigns them to the activity's fields, and unbind() clears
 * them again.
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

public class PrivacyMangerActivity_ViewBinding implements Unbinder {
  private PrivacyMangerActivity target;

  @UiThread
  public PrivacyMangerActivity_ViewBinding(PrivacyMangerActivity target) {
    // With no source given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyMangerActivity_ViewBinding(PrivacyMangerActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", CommHeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.to.tosdk.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyMangerActivity target = this.target;
    // Clearing target before the fields makes a second unbind() throw here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRecyclerView = null;
  }
}
