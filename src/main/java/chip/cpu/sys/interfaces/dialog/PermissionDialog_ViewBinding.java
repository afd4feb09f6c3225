/*
 * Binds PermissionDialog's action view to onActionClick through a debouncing click listener, and
 * unbind removes that listener. R is imported from the same library package that PermissionDialog
 * uses for its @OnClick id, so both refer to the same tv_action.
 */
package chip.cpu.sys.interfaces.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.to.tosdk.R;

public class PermissionDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the marker that makes a second unbind throw.
   */
  private PermissionDialog target;

  /**
   * Kept only so unbind can clear the click listener.
   */
  private View viewAction;

  @UiThread
  public PermissionDialog_ViewBinding(final PermissionDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_action, "method 'onActionClick'");
    viewAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionDialog target = this.target;
    // Throws when bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewAction.setOnClickListener(null);
    viewAction = null;
  }
}
