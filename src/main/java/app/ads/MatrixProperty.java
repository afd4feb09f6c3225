/*
 * A Property adapter that reads and writes an ImageView's image matrix.
 */
package app.ads;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class MatrixProperty extends Property<ImageView, Matrix> {
    private final Matrix matrix = new Matrix();

    public MatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @Override
    public void set(@NonNull ImageView object, @NonNull Matrix value) {
        object.setImageMatrix(value);
    }

    @Override
    @NonNull
    public Matrix get(@NonNull ImageView object) {
        // The value is copied into one reused Matrix, so the next get overwrites it and callers
        // must copy it to keep it.
        matrix.set(object.getImageMatrix());
        return matrix;
    }
}
