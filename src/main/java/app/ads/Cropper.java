/*
 * Declares a strategy that builds a RectResult from seven floats, applies it to a RectF and
 * validates it.
 */
package app.ads;

import android.graphics.RectF;

interface Cropper {
  RectResult createBounds(float f, float f2, float f9, float f10, float f11, float f12, float f13);

  void applyTo(RectF rectF, float f, RectResult rectResult);

  boolean isValid(RectResult rectResult);
}
