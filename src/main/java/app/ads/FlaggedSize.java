package app.ads;

/**
 * Width and height are handled by BaseSize. The flag is stored exactly as given.
 */
public class FlaggedSize extends BaseSize {
    public boolean flag;

    public FlaggedSize(int width, int height, boolean flag) {
        super(width, height);
        this.flag = flag;
    }
}
