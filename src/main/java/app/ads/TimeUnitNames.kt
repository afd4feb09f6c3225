package app.ads

import java.util.concurrent.TimeUnit

/**
 * Returns a string representation of this [TimeUnit].
 *
 * The returned string is the standard unit symbol: `"ns"` for nanoseconds,
 * `"us"` for microseconds, `"ms"` for milliseconds, `"s"` for seconds,
 * `"m"` for minutes, `"h"` for hours, and `"d"` for days.
 */
@ExperimentalApi
@SinceKotlin("1.3")
public fun TimeUnit.shortName(): String = when (this) {
    // Covers all seven TimeUnit constants, so the when needs no else branch.
    TimeUnit.NANOSECONDS -> "ns"
    // Uses plain ASCII "us" rather than the micro sign.
    TimeUnit.MICROSECONDS -> "us"
    TimeUnit.MILLISECONDS -> "ms"
    TimeUnit.SECONDS -> "s"
    TimeUnit.MINUTES -> "m"
    TimeUnit.HOURS -> "h"
    TimeUnit.DAYS -> "d"
}
