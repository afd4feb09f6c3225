package app.ads;

/**
 * The scales and sizes a {@link Cropper} works out for one progress: the start and end scale, the
 * scaled size of the start bounds and the size they are fitted to.
 */
class RectResult {
    final float startScale;
    final float endScale;
    final float scaledWidth;
    final float scaledHeight;
    final float targetWidth;
    final float targetHeight;

    RectResult(float startScale, float endScale, float scaledWidth, float scaledHeight,
            float targetWidth, float targetHeight) {
        this.startScale = startScale;
        this.endScale = endScale;
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }
}
