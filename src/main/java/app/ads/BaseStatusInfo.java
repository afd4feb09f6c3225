package app.ads;

/**
 * A named status line for debug output.
 */
public abstract class BaseStatusInfo {
    protected String name;

    public abstract String toDebugString();
}
