/*
 * Wraps android.util.Log with a global on/off switch and five numbered levels, where a smaller
 * number means more severe. Each public level method passes only when enabled is true and minLevel
 * is at least its level. log joins the arguments, prefixes the caller's file name, line number and
 * method name, and prints the result at that level. Text longer than MAX_LENGTH is split into
 * chunks.
 */
package com.app.base.common;

import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述 日志打印类
 */
public class Logger {

    private static final String SEPARATOR = " # ";

    @Retention(RetentionPolicy.SOURCE)
    public @interface Loggable {
    }

    /**
     * Defaults to false, so nothing is printed until setEnabled(true).
     */
    public static boolean enabled;

    /**
     * A message passes when minLevel >= its level; at 5, verbose through error all pass.
     */
    private static int minLevel = 5;
    private static final int MAX_LENGTH = 3200;

    //设置开关
    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    private static final int LEVEL_VERBOSE = 5;
    private static final int LEVEL_DEBUG = 4;
    private static final int LEVEL_INFO = 3;
    private static final int LEVEL_WARN = 2;
    private static final int LEVEL_ERROR = 1;

    public static void verbose(String tag, Object... objects) {
        if (enabled && minLevel >= LEVEL_VERBOSE) {
            Logger.log(LEVEL_VERBOSE, tag, objects);
        }
    }

    public static void debug(String tag, Object... objects) {
        if (enabled && minLevel >= LEVEL_DEBUG) {
            Logger.log(LEVEL_DEBUG, tag, objects);
        }
    }

    public static void info(String tag, Object... objects) {
        if (enabled && minLevel >= LEVEL_INFO) {
            Logger.log(LEVEL_INFO, tag, objects);
        }
    }

    public static void warn(String tag, Object... objects) {
        if (enabled && minLevel >= LEVEL_WARN) {
            Logger.log(LEVEL_WARN, tag, objects);
        }
    }

    public static void error(String tag, Object... objects) {
        if (enabled && minLevel >= LEVEL_ERROR) {
            Logger.log(LEVEL_ERROR, tag, objects);
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    private static void log(int level, String tag, Object... msg) {
        String content = formatArgs(msg);
        StackTraceElement[] targetStackTrace = Thread.currentThread().getStackTrace();
        // Frame 4 is read as the code that called the public level method, which holds only while
        // log is reached through exactly one of those methods.
        String className = targetStackTrace[4].getFileName();
        String methodName = targetStackTrace[4].getMethodName();
        int lineNumber = targetStackTrace[4].getLineNumber();

        // A null tag falls back to the caller's file name.
        if (tag == null) {
            tag = className;
        }

        // Capitalizes the first letter, for example onCreate becomes OnCreate.
        methodName = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);

        String printMsg = "[ (" + className + ":" + lineNumber + ")#" + methodName + " ] " + content;
        int length = printMsg.length();
        if (length > MAX_LENGTH) {
            // Example: a 7000-char message gives loopCount 2, printed as 0..3200, 3200..6400, and
            // the rest from 6400.
            int loopCount = length / MAX_LENGTH;
            for (int i = 0; i <= loopCount; i++) {
                if ((i + 1) * MAX_LENGTH >= length) {
                    String logContent = printMsg.substring(i * MAX_LENGTH);
                    Logger.printLog(level, tag, logContent);
                } else {
                    String logContent = printMsg.substring(i * MAX_LENGTH, (i + 1) * MAX_LENGTH);
                    Logger.printLog(level, tag, logContent);
                }
            }
        } else {
            Logger.printLog(level, tag, printMsg);
        }
    }

    //用分隔符拼接所有参数
    private static String formatArgs(Object... objects) {
        StringBuilder msg = new StringBuilder();
        // No arguments produce an empty string; null elements are appended as "null". For example,
        // ("a", 1) becomes "a # 1".
        int count = objects.length;
        if (count > 0) {
            msg.append(objects[0]);
            for (int i = 1; i < count; i++) {
                msg.append(SEPARATOR);
                msg.append(objects[i]);
            }
        }
        return msg.toString();
    }

    private static void printLog(final int level, final String tag, final String msg) {
        // A level without a case here prints nothing.
        switch (level) {
            case LEVEL_VERBOSE:
                Log.v(tag, msg);
                break;
            case LEVEL_DEBUG:
                Log.d(tag, msg);
                break;
            case LEVEL_INFO:
                Log.i(tag, msg);
                break;
            case LEVEL_WARN:
                Log.w(tag, msg);
                break;
            case LEVEL_ERROR:
                Log.e(tag, msg);
                break;
        }
    }
}
