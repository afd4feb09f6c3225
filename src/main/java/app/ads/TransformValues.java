/*
 * Immutable holder for rotation and scale on X, Y and Z, annotated for API 21 and above. It has no
 * methods, only final fields set once by the constructor.
 */
package app.ads;

import androidx.annotation.RequiresApi;

@RequiresApi(21)
class TransformValues {
    final float rotationX;
    final float rotationY;
    final float rotationZ;
    final float scaleX;
    final float scaleY;
    final float scaleZ;

    TransformValues(float rotationX, float rotationY, float rotationZ, float scaleX, float scaleY,
            float scaleZ) {
        this.rotationX = rotationX;
        this.rotationY = rotationY;
        this.rotationZ = rotationZ;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.scaleZ = scaleZ;
    }
}
