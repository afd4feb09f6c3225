/*
 * Builds an OptionsBase from a new FadeTransition2 and a ScaleAnimator that is switched off but
 * keeps an exit end scale of 0.92.
 */
package app.ads;

public final class DefaultRequestOptions extends OptionsBase<FadeTransition2> {
  private static final float THUMBNAIL_SCALE = 0.92f;

  public DefaultRequestOptions() {
    super(createBitmapPool(), createConfig());
  }

  private static FadeTransition2 createBitmapPool() {
    return new FadeTransition2();
  }

  private static AnimatorProvider createConfig() {
    ScaleAnimator bitmapPool = new ScaleAnimator();
    bitmapPool.setEnabled(false);
    bitmapPool.setExitEndScale(THUMBNAIL_SCALE);
    return bitmapPool;
  }
}
