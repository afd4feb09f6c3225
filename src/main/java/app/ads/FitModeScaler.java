package app.ads;

import android.graphics.RectF;

class FitModeScaler {

  private static final Cropper FIT_INSIDE = new Cropper() {

    @Override
    public RectResult createBounds(float progress, float rangeStart, float rangeEnd, float startWidth,
        float startHeight, float endWidth, float endHeight) {
      float size = ShapeUtils.lerpWithinRange(startWidth, endWidth, rangeStart, rangeEnd, progress);
      float startScale = size / startWidth;
      float endScale = size / endWidth;
      return new RectResult(startScale, endScale,
          size, startHeight * startScale, size, endHeight * endScale);
    }

    @Override
    public boolean isValid(RectResult result) {
      return result.scaledHeight > result.targetHeight;
    }

    @Override
    public void applyTo(RectF bounds, float progress, RectResult result) {
      float cropHeight = Math.abs(result.targetHeight - result.scaledHeight);
      bounds.bottom -= cropHeight * progress;
    }
  };

  private static final Cropper FIT_OUTSIDE = new Cropper() {

    @Override
    public RectResult createBounds(float progress, float rangeStart, float rangeEnd, float startWidth,
        float startHeight, float endWidth, float endHeight) {
      float size = ShapeUtils.lerpWithinRange(startHeight, endHeight, rangeStart, rangeEnd, progress);
      float startScale = size / startHeight;
      float endScale = size / endHeight;
      return new RectResult(startScale, endScale,
          startWidth * startScale, size, endWidth * endScale, size);
    }

    @Override
    public boolean isValid(RectResult result) {
      return result.scaledWidth > result.targetWidth;
    }

    @Override
    public void applyTo(RectF bounds, float progress, RectResult result) {
      float cropRatio = Math.abs(result.scaledWidth - result.targetWidth) / 2 * progress;
      bounds.left += cropRatio;
      bounds.right -= cropRatio;
    }
  };

  private FitModeScaler() {
  }

  static Cropper pickStrategy(int fitMode, boolean fitByHeight, RectF begin, RectF end) {
    switch (fitMode) {
      case 1:
        return FIT_INSIDE;
      case 2:
        return FIT_OUTSIDE;
      case 0:
        // Chooses a strategy from the aspect ratios of both bounds
        return shouldFitByHeight(fitByHeight, begin, end) ? FIT_INSIDE : FIT_OUTSIDE;
      default:
        throw new IllegalArgumentException("Invalid fit mode: " + fitMode);
    }
  }

  private static boolean shouldFitByHeight(boolean fitByHeight, RectF begin, RectF end) {
    float beginWidth = begin.width();
    float beginHeight = begin.height();
    float endWidth = end.width();
    float endHeight = end.height();
    return fitByHeight
        ? endHeight * beginWidth / endWidth >= beginHeight
        : endWidth * beginHeight / beginWidth >= endHeight;
  }
}
