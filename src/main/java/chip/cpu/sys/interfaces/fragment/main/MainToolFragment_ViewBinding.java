/*
 * Binds MainToolFragment's RecyclerView and FrameLayout card fields from its inflated view and
 * nulls them on unbind. Each field is required: a missing id or an incompatible view type throws
 * during construction, and calling unbind twice throws on the second call.
 */
package chip.cpu.sys.interfaces.fragment.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.all.cleaner.R;

public class MainToolFragment_ViewBinding implements Unbinder {
  private MainToolFragment target;

  @UiThread
  public MainToolFragment_ViewBinding(MainToolFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRecyclerView'", RecyclerView.class);
    // The view with the card_view id must be a FrameLayout or a subclass of it, or the cast check
    // fails.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainToolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCardView = null;
  }
}
