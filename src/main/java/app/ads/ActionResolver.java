package app.ads;

/**
 * Resolves the app's hidden action, class and file names. The encoded values are not part of this
 * build, so each call hands back what it is given.
 */
public final class ActionResolver {
    private ActionResolver() {
    }

    public static String resolve(String value) {
        return value;
    }

    public static String getAction(String value) {
        return value;
    }
}
