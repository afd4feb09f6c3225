/*
 * Mutable 3D double vector whose static helpers write into a dest argument. add, subtract and
 * cross compute all three components before calling set, so dest may be one of the inputs;
 * perpendicular relies on this.
 */
package app.ads;

public class Vector3 {

    public double x, y, z;
    
    public static double dot(Vector3 a, Vector3 b) {
        return a.x*b.x + a.y*b.y + a.z*b.z;
    }
    
    public static void add(Vector3 a, Vector3 b, Vector3 dest) {
        dest.set(a.x+b.x, a.y+b.y, a.z+b.z);
    }
    
    public static void cross(Vector3 a, Vector3 b, Vector3 dest) {
        dest.set(
            a.y*b.z - a.z*b.y,
            a.z*b.x - a.x*b.z,
            a.x*b.y - a.y*b.x
        );
    }
    
    /**
     * Returns 0, 1 or 2 for the largest absolute component, and ties go to the later axis. For
     * example, (3,3,1) gives 1 and (1,2,2) gives 2.
     */
    public static int dominantAxis(Vector3 a) {
        double x = Math.abs(a.x);
        double y = Math.abs(a.y);
        double z = Math.abs(a.z);
        if (x > y)
            return x > z ? 0 : 2;
        return y > z ? 1 : 2;
    }
    
    public static void perpendicular(Vector3 a, Vector3 dest) {
        // Takes the axis before the dominant one, wrapping 0 to 2, so the unit axis is never the
        // dominant one. For a=(0,0,5): dominant 2 gives axis 1, cross with (0,1,0) gives (-5,0,0),
        // and normalizing gives (-1,0,0).
        int axis = dominantAxis(a) - 1;
        if (axis < 0)
            axis = 2;
        dest.setZero();
        dest.setComponent(axis, 1);
        cross(a, dest, dest);
        dest.normalize();
    }
    
    public static void subtract(Vector3 a, Vector3 b, Vector3 dest) {
        dest.set(a.x-b.x, a.y-b.y, a.z-b.z);
    }
    
    public void setZero() {
        x = y = z = 0;
    }
    
    public void scale(double k) {
        x *= k;
        y *= k;
        z *= k;
    }
    
    public void set(double a, double b, double c) {
        x = a;
        y = b;
        z = c;
    }
    
    public void setComponent(int axis, double k) {
        if (axis == 0)
            x = k;
        else if (axis == 1)
            y = k;
        else
            z = k;
    }
    
    public void copy(Vector3 a) {
        x = a.x;
        y = a.y;
        z = a.z;
    }
    
    public double length() {
        return Math.sqrt(x*x + y*y + z*z);
    }
    
    public void normalize() {
        double mag = length();
        // A zero vector is left unchanged instead of being divided by zero.
        if (mag != 0)
            scale(1d/mag);
    }
    
    @Override
    public String toString() {
        return "{ " + Double.toString(x) + ", " + Double.toString(y) + ", " + Double.toString(z) + " }"; 
    }
}
