/*
 * Lottie content that draws onto a Canvas with matrix and alpha, and reports its bounds.
 */
package app.ads;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface DrawingContent extends com.airbnb.lottie.animation.content.Content {


    void draw(Canvas canvas, Matrix matrix, int alpha);

    void computeBounds(RectF rectF, Matrix matrix, boolean applyMatrix);
}
