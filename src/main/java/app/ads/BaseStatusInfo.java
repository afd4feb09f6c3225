package app.ads;

/**
 * A named status line for debug output, printed by ToSdkChecker as a CheckItem
 * (a subclass sets the tag with its name).
 */
public abstract class BaseStatusInfo extends CheckItem {
    protected String name;

    public abstract String toDebugString();

    @Override
    public String getInfo() {
        return toDebugString();
    }
}
