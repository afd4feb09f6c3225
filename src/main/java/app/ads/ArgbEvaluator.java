package app.ads;

import android.animation.TypeEvaluator;

import androidx.annotation.NonNull;

/**
 * This evaluator can be used to perform type interpolation between integer values that represent
 * ARGB colors.
 *
 * <p>This does linear interpolation in gamma-corrected space
 *
 */

public class ArgbEvaluator implements TypeEvaluator<Integer> {

  private static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

  @NonNull
  public static ArgbEvaluator getInstance() {
    return INSTANCE;
  }

  @NonNull
  @Override
  public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
    // Each channel is masked to one byte and scaled to [0, 1], e.g. 0x80 becomes 128/255 ≈ 0.502.
    float startA = ((startValue >> 24) & 0xff) / 255f;
    float startR = ((startValue >> 16) & 0xff) / 255f;
    float startG = ((startValue >> 8) & 0xff) / 255f;
    float startB = ((startValue >> 0) & 0xff) / 255f;

    float endA = ((endValue >> 24) & 0xff) / 255f;
    float endR = ((endValue >> 16) & 0xff) / 255f;
    float endG = ((endValue >> 8) & 0xff) / 255f;
    float endB = ((endValue >> 0) & 0xff) / 255f;

    // convert from sRGB to linear
    startR = (float) Math.pow(startR, 2.2);
    startG = (float) Math.pow(startG, 2.2);
    startB = (float) Math.pow(startB, 2.2);

    endR = (float) Math.pow(endR, 2.2);
    endG = (float) Math.pow(endG, 2.2);
    endB = (float) Math.pow(endB, 2.2);

    // compute the interpolated color in linear space
    float a = startA + fraction * (endA - startA);
    float r = startR + fraction * (endR - startR);
    float g = startG + fraction * (endG - startG);
    float b = startB + fraction * (endB - startB);

    // convert back to sRGB in the [0..255] range
    a = a * 255f;
    r = (float) Math.pow(r, 1 / 2.2) * 255f;
    g = (float) Math.pow(g, 1 / 2.2) * 255f;
    b = (float) Math.pow(b, 1 / 2.2) * 255f;

    // Midway between black and white, linear 0.5 becomes 0.5^(1/2.2) ≈ 0.73, giving 186 rather
    // than 128. Alpha 255 lands in the top byte, so opaque results are negative ints.
    return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
  }
}
