/*
 * Gates Android log output behind a global enabled flag and a level threshold, then prefixes each
 * message with the caller's file, line and method and splits long text into 3200-character chunks.
 * The four public level methods share printLog, which formats the arguments and hands each chunk
 * to logToAndroid.
 */
package com.galnonix;

import android.util.Log;

// Simple logger wrapper
public class Logger {
    // Default disabled
    public static boolean enabled = false;

    // Default log level
    private static int level = 5;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    // Warning
    public static void warn(String tag, Object... obj) {
        if (enabled && level >= 2) {
            printLog(Log.WARN, tag, obj);
        }
    }

    // Info
    public static void info(String tag, Object... obj) {
        if (enabled && level >= 3) {
            printLog(Log.INFO, tag, obj);
        }
    }

    // Error
    public static void error(String tag, Object... obj) {
        if (enabled && level >= 1) {
            printLog(Log.ERROR, tag, obj);
        }
    }

    // Debug
    public static void debug(String tag, Object... obj) {
        if (enabled && level >= 4) {
            printLog(Log.DEBUG, tag, obj);
        }
    }

    private static void printLog(int logLevel, String tag, Object... msg) {
        String data = formatMessage(msg);
        // Frame 4 is counted past this method and the public level method above it, so adding or
        // removing a call layer between a caller and here shifts which file and line are reported.
        StackTraceElement stackElement = Thread.currentThread().getStackTrace()[4];
        String fileName = stackElement.getFileName();
        String methodName = stackElement.getMethodName();
        int fileLineNumber = stackElement.getLineNumber();
        if (tag == null) {
            tag = fileName;
        }
        // Capitalize first letter
        methodName = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);
        data = "[ (" + fileName + ":" + fileLineNumber + ")#" + methodName + " ] " + data;
        // Handle long messages
        final int max_str_length = 3200;
        int length = data.length();
        if (length > max_str_length) {
            // Example: a 7000-character message gives count 2 and is logged as 0 to 3200, 3200 to
            // 6400, then 6400 to the end, because end 9600 passes length.
            int count = length / max_str_length;
            for (int i = 0; i <= count; i++) {
                int end = max_str_length * (i + 1);
                if (end >= length) {
                    logToAndroid(logLevel, tag, data.substring(max_str_length * i));
                } else {
                    logToAndroid(logLevel, tag, data.substring(max_str_length * i, end));
                }
            }
        } else {
            logToAndroid(logLevel, tag, data);
        }
    }

    private static String formatMessage(Object... obj) {
        StringBuilder stringBuilder = new StringBuilder();
        int size = obj.length;
        if (size > 0) {
            // First parameter no separator
            stringBuilder.append(obj[0]);
            // Starting from second parameter, separate with #
            for (int i = 1; i < size; i++) {
                stringBuilder.append(" # ");
                stringBuilder.append(obj[i]);
            }
        }
        return stringBuilder.toString();
    }

    private static void logToAndroid(int logLevel, String tag, String msg) {
        // Any level not listed is dropped without output.
        switch (logLevel) {
            case Log.DEBUG:
                Log.d(tag, msg);
                break;
            case Log.INFO:
                Log.i(tag, msg);
                break;
            case Log.ERROR:
                Log.e(tag, msg);
                break;
            case Log.WARN:
                Log.w(tag, msg);
                break;
            case Log.VERBOSE:
                Log.v(tag, msg);
                break;
            default:
                break;
        }
    }
}
