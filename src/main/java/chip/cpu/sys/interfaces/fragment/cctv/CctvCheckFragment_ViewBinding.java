/*
 * Wires the fragment's Lottie field to the view with id lottie_animation in the inflated layout,
 * and clears it again on unbind.
 */
package chip.cpu.sys.interfaces.fragment.cctv;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.all.cleaner.R;

public class CctvCheckFragment_ViewBinding implements Unbinder {
  private CctvCheckFragment target;

  @UiThread
  public CctvCheckFragment_ViewBinding(CctvCheckFragment target, View source) {
    this.target = target;

    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'mLottieAnimationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CctvCheckFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLottieAnimationView = null;
  }
}
