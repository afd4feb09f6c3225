/*
 * Binds ExitActivity's animation view and ad container by id from a view tree, and clears them
 * again in unbind. The one-argument constructor binds against the window decor view. After unbind,
 * ExitActivity's null check in onDestroy skips cancelling the animation.
 */
package chip.cpu.sys.interfaces.activity.exit;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.all.cleaner.R;

public class ExitActivity_ViewBinding implements Unbinder {
  private ExitActivity target;

  @UiThread
  public ExitActivity_ViewBinding(ExitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExitActivity_ViewBinding(ExitActivity target, View source) {
    this.target = target;

    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'mAnimationView'", LottieAnimationView.class);
    // The container id comes from com.to.tosdk's R class, so the layout must use that exact id.
    target.mFlAdContainer = Utils.findRequiredViewAsType(source, com.to.tosdk.R.id.fl_ad_container, "field 'mFlAdContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnimationView = null;
    target.mFlAdContainer = null;
  }
}
