/*
 * Looks up CleanChatActivity's three annotated views in the given root and writes them into its
 * fields; unbind sets them back to null. It attaches no click listeners, so unlike
 * CctvCheckActivity_ViewBinding there is nothing to detach.
 */
package chip.cpu.sys.interfaces.activity.clean;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.all.cleaner.R;

public class CleanChatActivity_ViewBinding implements Unbinder {
  private CleanChatActivity target;

  @UiThread
  public CleanChatActivity_ViewBinding(CleanChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanChatActivity_ViewBinding(CleanChatActivity target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mHeaderView'", CommHeaderView.class);
    // tv_scan_result comes from the com.lib.common R class, not com.all.cleaner.R, so the layout
    // must contain that library view id.
    target.mScanResultTv = Utils.findRequiredViewAsType(source, com.lib.common.R.id.tv_scan_result, "field 'mScanResultTv'", TextView.class);
    target.mCleanerRcv = Utils.findRequiredViewAsType(source, R.id.rcv_cleaner, "field 'mCleanerRcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanChatActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mScanResultTv = null;
    target.mCleanerRcv = null;
  }
}
