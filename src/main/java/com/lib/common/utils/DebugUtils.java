package com.lib.common.utils;

/** Reports a debug-only line through {@link LogUtils} (printed only while logging is enabled). */
public class DebugUtils {

    public static void report(String tag, Object... content) {
        LogUtils.debug(tag, content);
    }
}
