/*
 * Converts Double durations between TimeUnits using whole-number conversion factors.
 */
package app.ads

import java.util.concurrent.TimeUnit

@ExperimentalApi
@SinceKotlin("1.3")
typealias TimeUnitAlias = TimeUnit

/**
 * Converts this value from [sourceUnit] to [targetUnit].
 */
@ExperimentalApi
@SinceKotlin("1.3")
public fun Double.convert(sourceUnit: TimeUnit, targetUnit: TimeUnit): Double {
    val rate = targetUnit.convert(1, sourceUnit)
    // For example, seconds to milliseconds gives a rate of 1000, so multiply; milliseconds to
    // seconds gives 0, so divide by 1000.
    return if(rate > 0) {
        this * rate
    } else {
        this / sourceUnit.convert(1, targetUnit)
    }
}
