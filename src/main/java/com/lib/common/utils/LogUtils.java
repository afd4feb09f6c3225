/*
 * Wraps android.util.Log with a global on-off switch and a level threshold. Each line is prefixed
 * with the caller's file, line and method, and long messages are split into chunks. Every public
 * method checks enabled and minLevel, then logInternal joins the arguments, finds the caller in
 * the stack trace and passes the chunks to printLog. printLog picks the Log method by level.
 * Nothing is logged until setEnabled(true) is called.
 */
package com.lib.common.utils;

import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LogUtils {

    // 各日志级别常量
    private static final int LEVEL_VERBOSE = 5;
    private static final int LEVEL_DEBUG = 4;
    private static final int LEVEL_INFO = 3;
    private static final int LEVEL_WARN = 2;
    private static final int LEVEL_ERROR = 1;

    // 单条日志的最大长度，超出后分段输出
    private static final int MAX_LOG_LENGTH = 3200;

    private static final String SEPARATOR = " # ";

    public static boolean enabled;

    /**
     * Higher level numbers are more verbose, and a message prints only when minLevel is at least
     * its level. With this default, every level passes.
     */
    private static int minLevel = LEVEL_VERBOSE;

    /** 设置是否打印日志，默认不打印 */
    public static void setEnabled(boolean debug) {
        enabled = debug;
    }

    public static void verbose(String tag, Object... content) {
        if (enabled && minLevel >= LEVEL_VERBOSE) {
            logInternal(LEVEL_VERBOSE, tag, content);
        }
    }

    public static void info(String tag, Object... content) {
        if (enabled && minLevel >= LEVEL_INFO) {
            logInternal(LEVEL_INFO, tag, content);
        }
    }

    public static void error(String tag, Object... content) {
        if (enabled && minLevel >= LEVEL_ERROR) {
            logInternal(LEVEL_ERROR, tag, content);
        }
    }

    public static void warn(String tag, Object... content) {
        if (enabled && minLevel >= LEVEL_WARN) {
            logInternal(LEVEL_WARN, tag, content);
        }
    }

    public static void debug(String tag, Object... content) {
        if (enabled && minLevel >= LEVEL_DEBUG) {
            logInternal(LEVEL_DEBUG, tag, content);
        }
    }

    /** {@link #debug} under the names its callers use. */
    public static void d(String tag, Object... content) {
        if (enabled && minLevel >= LEVEL_DEBUG) {
            logInternal(LEVEL_DEBUG, tag, content);
        }
    }

    /**
     * log and print behave exactly like debug, at LEVEL_DEBUG.
     */
    public static void log(String tag, Object... content) {
        if (enabled && minLevel >= LEVEL_DEBUG) {
            logInternal(LEVEL_DEBUG, tag, content);
        }
    }

    public static void print(String tag, Object... content) {
        if (enabled && minLevel >= LEVEL_DEBUG) {
            logInternal(LEVEL_DEBUG, tag, content);
        }
    }

    private static void logInternal(int level, String tag, Object... content) {
        String logMessage = joinArgs(content);

        // Index 4 assumes exactly one public method lies between the external caller and
        // logInternal. Calling logInternal through an extra helper layer would report that helper
        // as the caller.
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // [4] 为调用日志方法的外部调用方
        String className = stackTraceElements[4].getFileName();
        String methodName = stackTraceElements[4].getMethodName();
        int lineNumber = stackTraceElements[4].getLineNumber();

        // A null tag falls back to the caller's file name, such as "MainActivity.java".
        String logTag = tag == null ? className : tag;
        String methodNameFirstCharUpper = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);
        String info = "[ (" + className + ":" + lineNumber + ")#" + methodNameFirstCharUpper + " ] " + logMessage;

        int totalLength = info.length();
        if (totalLength > MAX_LOG_LENGTH) {
            // The loop runs loopSize + 1 times. For a 7000-character line, loopSize is 2 and the
            // chunks are 0–3200, 3200–6400 and 6400 to the end, which is 600 characters.
            int loopSize = totalLength / MAX_LOG_LENGTH;
            for (int i = 0; i <= loopSize; i++) {
                int start = i * MAX_LOG_LENGTH;
                int end = (i + 1) * MAX_LOG_LENGTH;
                if (end >= totalLength) {
                    printLog(level, logTag, info.substring(start));
                } else {
                    printLog(level, logTag, info.substring(start, end));
                }
            }
        } else {
            printLog(level, logTag, info);
        }
    }

    /**
     * Arguments are joined with " # " through StringBuilder.append, so a null argument prints as
     * "null" and no arguments give an empty message.
     */
    private static String joinArgs(Object... content) {
        StringBuilder builder = new StringBuilder();
        int size = content.length;
        if (size > 0) {
            builder.append(content[0]);
            for (int i = 1; i < size; i++) {
                builder.append(SEPARATOR).append(content[i]);
            }
        }
        return builder.toString();
    }

    /**
     * 输出一行日志
     */
    private static void printLog(int level, String tag, String msg) {
        // A level that matches no case prints nothing.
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
            default:
                // do nothing
        }
    }

    /**
     * With SOURCE retention the annotation is discarded at compile time and cannot be read at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogTag {
    }
}
