package app.ads

import android.util.Log

/**
 * Log helper of the event-tracking and device-id code: everything goes to logcat.
 */
object Logger {
    @JvmStatic
    fun log(tag: String?, msg: String?) {
        Log.d(tag, msg ?: "")
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String, tr: Throwable) {
        Log.e(tag, msg, tr)
    }

    @JvmStatic
    fun e(tag: String, format: String, vararg args: Any?) {
        Log.e(tag, String.format(format, *args))
    }

    /** Debug build: PreferenceHelper then rethrows what it would swallow. */
    @JvmStatic
    fun isDebug(): Boolean = BuildConfig.DEBUG

    @JvmStatic
    fun error(tag: String?, msg: String?) {
        Log.e(tag, msg ?: "")
    }
}

/** Shorthand for [Logger.log], as the tracking code calls it. */
fun log(tag: String?, msg: String?) = Logger.log(tag, msg)
