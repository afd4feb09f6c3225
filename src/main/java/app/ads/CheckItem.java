package app.ads;

/**
 * One item that ToSdkChecker prints in debug builds: a tag and the text it checks.
 */
public abstract class CheckItem {
    public String tag;

    public abstract String getInfo();
}
