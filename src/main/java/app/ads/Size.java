package app.ads;

/**
 * Mutable holder with unchecked public fields, so zero or negative sizes pass through.
 */
public class Size {
    public int width;
    public int height;

    /**
     * 构造方法
     *
     * @param width  宽
     * @param height 高
     */
    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
