/*
 * Logging helpers: throwables are printed only when the debug flag is set, stackTraceOf renders a
 * stack trace as text, and two getters return fixed version and platform strings.
 */
package app.ads;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public final class LogUtil {
    private static boolean debugEnabled;

    public static void logInfo(String message) {
    }

    public static void logWarning(String message) {
    }

    /**
     * Exceptions raised while printing are swallowed so they do not reach the caller.
     */
    public static void logThrowable(Throwable throwable) {
        try {
            if (debugEnabled) {
                throwable.printStackTrace();
            }
        } catch (Exception exception) {
            return; // Ignore exceptions when logging
        }
    }

    public static String getVersion() {
        return "1.3.2.27.5ae6602d";
    }

    public static String getPlatform() {
        return "AD" + "_" + "AND";
    }

    /**
     * Walks the cause chain; if any link is an UnknownHostException the result is "", e.g. an
     * IOException caused by one gives "". Otherwise the full trace of the outer throwable is
     * returned.
     */
    public static String stackTraceOf(Throwable throwable) {
        // Check if unknown host exception
        Throwable currentThrowable = throwable;
        boolean isUnknownHost = false;
        while (currentThrowable != null) {
            if (currentThrowable instanceof UnknownHostException) {
                isUnknownHost = true;
                break;
            }
            currentThrowable = currentThrowable.getCause();
        }
        if (isUnknownHost) {
            return "";
        }

        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }
}
