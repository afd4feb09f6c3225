package app.ads;

/**
 * Rotation helpers of the orientation filter: predict builds the rotation that turns one direction
 * into another, correct turns a rotation back into its rotation vector (axis times angle).
 */
public class StateFilter {
    private final Vector3 axis = new Vector3();

    /**
     * Writes into result the smallest rotation that turns the direction of from into that of to.
     */
    public void predict(Vector3 from, Vector3 to, Matrix2 result) {
        Vector3.cross(from, to, axis);
        double sin = axis.length() / (from.length() * to.length());
        double angle = Math.atan2(axis.length(), Vector3.dot(from, to));
        if (Double.isNaN(sin) || sin < 1e-9) {
            if (Vector3.dot(from, to) >= 0) {
                result.setIdentity();
                return;
            }
            // Opposite directions: half a turn about any axis perpendicular to from.
            Vector3.perpendicular(from, axis);
            angle = Math.PI;
        }
        axis.normalize();
        axis.scale(angle);
        RotationMatrix.rotationVectorToMatrix(axis, result);
    }

    /**
     * Writes into result the rotation vector of the rotation matrix so3.
     */
    public void correct(Matrix2 so3, Vector3 result) {
        double cos = (so3.get(0, 0) + so3.get(1, 1) + so3.get(2, 2) - 1.0) * 0.5;
        cos = Math.max(-1.0, Math.min(1.0, cos));
        result.set((so3.get(2, 1) - so3.get(1, 2)) * 0.5,
                (so3.get(0, 2) - so3.get(2, 0)) * 0.5,
                (so3.get(1, 0) - so3.get(0, 1)) * 0.5);
        double sin = result.length();
        if (sin < 1e-9) {
            if (cos > 0) {
                // No rotation; the half skew part is already the (zero) rotation vector.
                return;
            }
            // Half a turn: the axis is the largest column of (R + I).
            int k = 0;
            for (int i = 1; i < 3; i++) {
                if (so3.get(i, i) > so3.get(k, k)) {
                    k = i;
                }
            }
            result.set(so3.get(0, k), so3.get(1, k), so3.get(2, k));
            result.setComponent(k, so3.get(k, k) + 1.0);
            result.normalize();
            result.scale(Math.PI);
            return;
        }
        result.scale(Math.atan2(sin, cos) / sin);
    }
}
