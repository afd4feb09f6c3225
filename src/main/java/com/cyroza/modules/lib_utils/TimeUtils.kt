/*
 * Gives the current wall-clock time in whole epoch seconds, with milliseconds dropped.
 */
package com.cyroza.modules.lib_utils

object TimeUtils {
    private val TAG: String = "TimeUtils";

    fun currentTimeSeconds(): Long {
        return System.currentTimeMillis() / 1000
    }
}
