package app.ads;

/**
 * Width and height are handled by Size. The flag is stored exactly as given.
 */
public class FlaggedSize extends Size {
    public boolean flag;

    public FlaggedSize(int width, int height, boolean flag) {
        super(width, height);
        this.flag = flag;
    }
}
