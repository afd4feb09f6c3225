package app.ads;

/**
 * Small maths helpers of the animation code.
 */
public final class MiscUtils {
    private MiscUtils() {
    }

    /** The int at fraction (0 to 1) of the way from start to end. */
    public static int lerp(float fraction, int start, int end) {
        return (int) (start + fraction * (end - start));
    }
}
