/*
 * Binds the fragment's RecyclerView field to the view with id rcv_detail, and clears it on unbind.
 */
package chip.cpu.sys.interfaces.fragment.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.all.cleaner.R;

public class CleanChatDetailGroupFragment_ViewBinding implements Unbinder {
  private CleanChatDetailGroupFragment target;

  @UiThread
  public CleanChatDetailGroupFragment_ViewBinding(CleanChatDetailGroupFragment target,
      View source) {
    this.target = target;

    // Throws if the layout lacks rcv_detail or that view is not a RecyclerView.
    target.mDetailRcv = Utils.findRequiredViewAsType(source, R.id.rcv_detail, "field 'mDetailRcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanChatDetailGroupFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailRcv = null;
  }
}
