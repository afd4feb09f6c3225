package app.ads;

/**
 * The alphas (0 to 255) of the outgoing and the incoming content at one point of a fade, and
 * which of the two is drawn on top.
 */
class AlphaPair {
    final int startAlpha;
    final int endAlpha;
    final boolean endOnTop;

    /**
     * The incoming content is drawn on top.
     */
    static AlphaPair of(int startAlpha, int endAlpha) {
        return new AlphaPair(startAlpha, endAlpha, true);
    }

    /**
     * The outgoing content is drawn on top.
     */
    static AlphaPair ofPair(int startAlpha, int endAlpha) {
        return new AlphaPair(startAlpha, endAlpha, false);
    }

    private AlphaPair(int startAlpha, int endAlpha, boolean endOnTop) {
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.endOnTop = endOnTop;
    }
}
