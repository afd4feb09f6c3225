/*
 * Picks alpha interpolators for fade transitions by mode and direction. Each factory turns a
 * progress value and a start–end range into an AlphaPair through ShapeUtils.lerpIntWithinRange,
 * and forMode() maps modes 0 to 3 onto the four shared instances.
 */
package app.ads;

import androidx.annotation.RequiresApi;

/** Interpolators for fade transitions. */
@RequiresApi(21)
class FadeAnimations {

  private FadeAnimations() {
  }

  private static final InterpolatorFactory FADE_IN =
      new InterpolatorFactory() {
        @Override
        public AlphaPair createInterpolator(float reversePercent, float start, float end) {
          // The first alpha stays at 255 and only the second moves, from 0 to 255.
          return AlphaPair.of(255, ShapeUtils.lerpIntWithinRange(0, 255, start, end, reversePercent));
        }
      };

  private static final InterpolatorFactory FADE_OUT =
      new InterpolatorFactory() {
        @Override
        public AlphaPair createInterpolator(float reversePercent, float start, float end) {
          // Mirror of FADE_IN: the first alpha moves from 255 to 0 while the second stays at 255.
          return AlphaPair.ofPair(ShapeUtils.lerpIntWithinRange(255, 0, start, end, reversePercent), 255);
        }
      };

  private static final InterpolatorFactory CROSS_FADE =
      new InterpolatorFactory() {
        @Override
        public AlphaPair createInterpolator(float reversePercent, float start, float end) {
          return AlphaPair.ofPair(
              ShapeUtils.lerpIntWithinRange(255, 0, start, end, reversePercent),
              ShapeUtils.lerpIntWithinRange(0, 255, start, end, reversePercent));
        }
      };

  private static final InterpolatorFactory FADE_THROUGH =
      new InterpolatorFactory() {
        @Override
        public AlphaPair createInterpolator(float reversePercent, float start, float end) {
          // The fade out takes the first 35% of the range, the fade in the rest.
          float middle = (end - start) * 0.35F + start;
          // With start 0 and end 1, middle is 0.35: the first alpha runs over 0 to 0.35 and the
          // second over 0.35 to 1.
          return AlphaPair.ofPair(
              ShapeUtils.lerpIntWithinRange(255, 0, start, middle, reversePercent),
              ShapeUtils.lerpIntWithinRange(0, 255, middle, end, reversePercent));
        }
      };

  static InterpolatorFactory forMode(int fadeMode, boolean isEntering) {
    // Modes 0 and 1 depend on direction, with mode 1 swapping the two; modes 2 and 3 return the
    // same factory either way; any other mode throws.
    switch (fadeMode) {
      case 0:
        return isEntering ? FADE_IN : FADE_OUT;
      case 1:
        return isEntering ? FADE_OUT : FADE_IN;
      case 2:
        return CROSS_FADE;
      case 3:
        return FADE_THROUGH;
    }
    throw new IllegalArgumentException("Invalid fade mode: " + fadeMode);
  }
}
