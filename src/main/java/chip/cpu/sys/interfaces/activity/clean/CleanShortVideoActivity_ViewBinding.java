/*
 * Connects CleanShortVideoActivity to its layout: the constructor finds the header, the Lottie
 * view, the empty view and the deep-entry button, and sends button clicks to onDeepEntryClick.
 * unbind undoes all of this once.
 */
package chip.cpu.sys.interfaces.activity.clean;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.airbnb.lottie.LottieAnimationView;
import com.all.cleaner.R;

public class CleanShortVideoActivity_ViewBinding implements Unbinder {
  private CleanShortVideoActivity target;

  private View deepEntryView;

  @UiThread
  public CleanShortVideoActivity_ViewBinding(CleanShortVideoActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanShortVideoActivity_ViewBinding(final CleanShortVideoActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is missing or the view has another type,
    // naming the field in the message.
    target.mCommHeaderView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mCommHeaderView'", CommHeaderView.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'mLottieAnimationView'", LottieAnimationView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.lay_empty, "field 'mEmptyView'");
    deepEntryView = Utils.findRequiredView(source, R.id.btn_deep_entry, "method 'onDeepEntryClick'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick burst of taps calls
    // onDeepEntryClick once.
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
    CleanShortVideoActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommHeaderView = null;
    target.mLottieAnimationView = null;
    target.mEmptyView = null;

    deepEntryView.setOnClickListener(null);
    deepEntryView = null;
  }
}
