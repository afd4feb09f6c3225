/*
 * Immutable width and height flagged exact or approximate. The private constructor forces creation
 * through ofExact or ofApprox.
 */
package app.ads;

 class DimensionPair {
    final int width;
    final int height;

    /**
     * True only for instances made by ofExact.
     */
    final boolean exact;

    private DimensionPair(int width, int height, boolean exact) {
        this.width = width;
        this.height = height;
        this.exact = exact;
    }

    static DimensionPair ofExact(int width, int height) {
        return new DimensionPair(width, height, true);
    }

    static DimensionPair ofApprox(int width, int height) {
        return new DimensionPair(width, height, false);
    }
}
