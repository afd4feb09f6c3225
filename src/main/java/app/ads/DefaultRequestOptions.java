package app.ads;

public final class DefaultRequestOptions extends OptionsBase<BitmapPool> {
  private static final float THUMBNAIL_SCALE = 0.92f;

  public DefaultRequestOptions() {
    super(createBitmapPool(), createConfig());
  }

  private static BitmapPool createBitmapPool() {
    return new BitmapPool();
  }

  /**
   * The scale animation is switched off, and the 0.92 exit scale takes effect only if it is
   * enabled later.
   */
  private static AppearAnimation createConfig() {
    ScaleAnimator bitmapPool = new ScaleAnimator();
    bitmapPool.setEnabled(false);
    bitmapPool.setExitEndScale(THUMBNAIL_SCALE);
    return bitmapPool;
  }
}
