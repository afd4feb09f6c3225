/*
 * Binds MainNodesFrag's list and root views from its inflated view and clears them again on
 * unbind. findRequiredViewAsType throws when a view is missing or has the wrong type, so a layout
 * change that drops either id fails at bind time rather than later.
 */
package chip.cpu.sys.interfaces.fragment.main;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.all.cleaner.R;

public class MainNodesFrag_ViewBinding implements Unbinder {
  private MainNodesFrag target;

  @UiThread
  public MainNodesFrag_ViewBinding(MainNodesFrag target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, com.kwad.sdk.R.id.root, "field 'mRoot'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainNodesFrag target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRoot = null;
  }
}
