/*
 * Looks up the group page's RecyclerView by id and stores it in the fragment's field; unbind
 * clears the field and throws if called twice.
 */
package chip.cpu.sys.interfaces.fragment.deepclean;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.all.cleaner.R;

public class LargeFilesDetailGroupFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second call throw.
   */
  private LargeFilesDetailGroupFragment target;

  @UiThread
  public LargeFilesDetailGroupFragment_ViewBinding(LargeFilesDetailGroupFragment target,
      View source) {
    this.target = target;

    // Throws, naming the field, when the layout lacks this id or the view is not a RecyclerView.
    target.mDetailRcv = Utils.findRequiredViewAsType(source, R.id.rcv_detail, "field 'mDetailRcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LargeFilesDetailGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailRcv = null;
  }
}
