/*
 * Connects CommonFuncResultActivity to its layout: the constructor finds the header and the
 * deep-entry button, and sends button clicks to onDeepEntryClick. unbind clears both, and only
 * once.
 */
package chip.cpu.sys.interfaces.activity.clean;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.all.cleaner.R;

public class CommonFuncResultActivity_ViewBinding implements Unbinder {
  private CommonFuncResultActivity target;

  private View deepEntryView;

  @UiThread
  public CommonFuncResultActivity_ViewBinding(CommonFuncResultActivity target) {
    // The window's decor view is the root searched for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonFuncResultActivity_ViewBinding(final CommonFuncResultActivity target, View source) {
    this.target = target;

    // Throws when tool_bar is missing from the layout or is not a CommHeaderView.
    target.mCommHeaderView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mCommHeaderView'", CommHeaderView.class);
    deepEntryView = Utils.findRequiredView(source, R.id.btn_deep_entry, "method 'onDeepEntryClick'");
    // Debounced, so quick repeated taps produce a single onDeepEntryClick.
    deepEntryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDeepEntryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonFuncResultActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommHeaderView = null;

    deepEntryView.setOnClickListener(null);
    deepEntryView = null;
  }
}
