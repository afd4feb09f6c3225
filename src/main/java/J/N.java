/*
 * Declares two mutable static boolean flags and one native method taking a label, a long array and
 * a count.
 */
package J;

public final class N {
    public static boolean defaultFlag;
    public static boolean staticFlag;

    public static final native void M7xB0tc0(String label,long[] data,int count);
}
