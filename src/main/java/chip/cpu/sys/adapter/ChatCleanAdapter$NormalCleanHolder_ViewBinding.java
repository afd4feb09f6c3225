/*
 * Wires a normal-category row's views into its ChatCleanAdapter.NormalCleanHolder and routes taps
 * on the row's root view to the holder's onClick; unbind later clears those references and the
 * listener. The constructor must run before unbind, and a second unbind call throws.
 */
package chip.cpu.sys.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.to.tosdk.R;

public class ChatCleanAdapter$NormalCleanHolder_ViewBinding implements Unbinder {
  private ChatCleanAdapter.NormalCleanHolder target;

  private View rootView;

  @UiThread
  public ChatCleanAdapter$NormalCleanHolder_ViewBinding(
      final ChatCleanAdapter.NormalCleanHolder target, View source) {
    this.target = target;

    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, com.all.cleaner.R.id.tv_desc, "field 'descTv'", TextView.class);
    target.sizeTv = Utils.findRequiredViewAsType(source, com.all.cleaner.R.id.tv_size, "field 'sizeTv'", TextView.class);
    // The root view is kept in a field so unbind can detach its click listener; the debouncing
    // listener drops repeated taps before calling target.onClick.
    rootView = Utils.findRequiredView(source, com.kwad.sdk.R.id.root, "method 'onClick'");
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatCleanAdapter.NormalCleanHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails fast instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.nameTv = null;
    target.descTv = null;
    target.sizeTv = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
