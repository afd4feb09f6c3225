/*
 * Builds cross-fade animators for swapping views. The outgoing view goes from alpha 1 to 0 within
 * the window from 0 to 0.35 of the animation. The incoming view goes from 0 to 1 within the window
 * from 0.35 to 1. Both views therefore never fade at the same time.
 */
package app.ads;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Build.VERSION_CODES;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(VERSION_CODES.LOLLIPOP)
public final class FadeTransition2 implements AnimatorProvider {

  /**
   * The fraction at which the fade-out window ends and the fade-in window begins.
   */
  static final float threshold = 0.35f;

  @Override
  @Nullable
  public Animator createOut(@NonNull ViewGroup container, @NonNull View view) {
    return createAlphaAnimator(view, 1f, 0f, 0f, threshold);
  }

  @Override
  @Nullable
  public Animator createIn(@NonNull ViewGroup container, @NonNull View view) {
    return createAlphaAnimator(view, 0f, 1f, threshold, 1f);
  }

  private static Animator createAlphaAnimator(
      final View view, float startValue, float endValue,
      @FloatRange(from = 0, to = 1) float startFraction,
      @FloatRange(from = 0, to = 1) float endFraction) {
    // The animator itself only runs a plain value from 0 to 1 and sets no duration here. The
    // update listener turns each value into an alpha through ShapeUtils.lerpWithinRange, passing
    // the start and end alpha and the window bounds.
    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float animatedFraction = (float) animation.getAnimatedValue();
        view.setAlpha(ShapeUtils.lerpWithinRange(startValue, endValue, startFraction, endFraction, animatedFraction));
      }
    });
    return animator;
  }
}
