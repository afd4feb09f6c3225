package app.ads;

/**
 * A 3x3 matrix of doubles, row-major, for the orientation filter. The static operations compute
 * every element before writing, so the result may be one of the operands.
 */
public class Matrix2 {
    private final double[] m = new double[9];

    public Matrix2() {
        setZero();
    }

    public double get(int row, int col) {
        return m[row * 3 + col];
    }

    public void set(int row, int col, double value) {
        m[row * 3 + col] = value;
    }

    public void setZero() {
        for (int i = 0; i < 9; i++) {
            m[i] = 0.0;
        }
    }

    /**
     * Sets each diagonal element to d and leaves the others as they are.
     */
    public void setDiagonal(double d) {
        m[0] = d;
        m[4] = d;
        m[8] = d;
    }

    public void setIdentity() {
        setZero();
        setDiagonal(1.0);
    }

    public void copyFrom(Matrix2 other) {
        System.arraycopy(other.m, 0, m, 0, 9);
    }

    public void setColumn(int col, Vector3 v) {
        m[col] = v.x;
        m[3 + col] = v.y;
        m[6 + col] = v.z;
    }

    public void scaleBy(float factor) {
        for (int i = 0; i < 9; i++) {
            m[i] *= factor;
        }
    }

    /**
     * Adds other to this matrix.
     */
    public void applyUpdate(Matrix2 other) {
        for (int i = 0; i < 9; i++) {
            m[i] += other.m[i];
        }
    }

    public void subtractInPlace(Matrix2 other) {
        for (int i = 0; i < 9; i++) {
            m[i] -= other.m[i];
        }
    }

    public void transposeInto(Matrix2 result) {
        double[] t = new double[9];
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                t[c * 3 + r] = m[r * 3 + c];
            }
        }
        System.arraycopy(t, 0, result.m, 0, 9);
    }

    /**
     * Writes the inverse into result. Returns false, leaving result as it was, when the matrix is
     * singular.
     */
    public boolean invertInto(Matrix2 result) {
        double c00 = m[4] * m[8] - m[5] * m[7];
        double c01 = m[5] * m[6] - m[3] * m[8];
        double c02 = m[3] * m[7] - m[4] * m[6];
        double det = m[0] * c00 + m[1] * c01 + m[2] * c02;
        if (det == 0.0) {
            return false;
        }
        double inv = 1.0 / det;
        double[] t = {
                c00 * inv, (m[2] * m[7] - m[1] * m[8]) * inv, (m[1] * m[5] - m[2] * m[4]) * inv,
                c01 * inv, (m[0] * m[8] - m[2] * m[6]) * inv, (m[2] * m[3] - m[0] * m[5]) * inv,
                c02 * inv, (m[1] * m[6] - m[0] * m[7]) * inv, (m[0] * m[4] - m[1] * m[3]) * inv};
        System.arraycopy(t, 0, result.m, 0, 9);
        return true;
    }

    public static void add(Matrix2 a, Matrix2 b, Matrix2 result) {
        for (int i = 0; i < 9; i++) {
            result.m[i] = a.m[i] + b.m[i];
        }
    }

    /**
     * result = a * b
     */
    public static void multiply(Matrix2 a, Matrix2 b, Matrix2 result) {
        double[] t = new double[9];
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                t[r * 3 + c] = a.m[r * 3] * b.m[c] + a.m[r * 3 + 1] * b.m[3 + c] + a.m[r * 3 + 2] * b.m[6 + c];
            }
        }
        System.arraycopy(t, 0, result.m, 0, 9);
    }

    /**
     * result = m * v
     */
    public static void transform(Matrix2 m, Vector3 v, Vector3 result) {
        double x = m.m[0] * v.x + m.m[1] * v.y + m.m[2] * v.z;
        double y = m.m[3] * v.x + m.m[4] * v.y + m.m[5] * v.z;
        double z = m.m[6] * v.x + m.m[7] * v.y + m.m[8] * v.z;
        result.set(x, y, z);
    }
}
