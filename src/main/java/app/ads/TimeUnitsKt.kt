/*
 * Builds Duration values from a count and a TimeUnit, with fixed-unit shortcuts from days to
 * nanoseconds in Int, Long and Double variants. Each shortcut calls a toSeconds overload; the Int
 * and Long ones widen to Double, and the Double one converts into nanoseconds before constructing
 * the Duration, the same unit storageTimeUnit reports. Two inline helpers scale an existing
 * Duration, and the ensure overloads do nothing at runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ads

import java.util.concurrent.TimeUnit

/**
 * For example, hoursToSeconds(2) calls toSeconds(2, HOURS), then toSeconds(2.0, HOURS), which
 * converts 2.0 hours into nanoseconds.
 */
fun hoursToSeconds(value: Int) = toSeconds(value, TimeUnit.HOURS)

/**
 * Widens the count to Double so that every integer variant shares the single Double conversion.
 */
@ExperimentalApi
@SinceKotlin("1.3")
public fun toSeconds(value: Int, unit: TimeUnit): Duration
    = toSeconds(value.toDouble(), unit)

/**
 * Long counts above 2^53 can round when widened to Double; for example, 2^53 + 1 becomes 2^53.
 */
@ExperimentalApi
@SinceKotlin("1.3")
public fun toSeconds(value: Long, unit: TimeUnit): Duration
    = toSeconds(value.toDouble(), unit)

fun microsToSeconds(value: Int) = toSeconds(value, TimeUnit.MICROSECONDS)

/**
 * Multiplies the duration by an integer factor through Duration's times operator, and is inlined
 * at each call site.
 */
@ExperimentalApi
@SinceKotlin("1.3")
@kotlin.internal.InlineOnly
internal inline fun scaleIntDouble(value: Int, duration: Duration): Duration = duration * value

// Durations are stored in nanoseconds.
@ExperimentalApi
@SinceKotlin("1.3")
public fun toSeconds(value: Double, unit: TimeUnit): Duration
    = Duration(convertDurationUnit(value, unit, TimeUnit.NANOSECONDS))

/**
 * Private source of the storage unit, matching the nanosecond target used by toSeconds(Double).
 */
private fun defaultTimeUnit() = TimeUnit.NANOSECONDS

/**
 * Exposes the storage unit publicly; it has to change together with the conversion target to stay
 * consistent.
 */
public fun storageTimeUnit(): TimeUnit = defaultTimeUnit()

/**
 * Works like scaleIntDouble but takes a fractional factor, so a factor of 0.5 scales by half.
 */
@ExperimentalApi
@SinceKotlin("1.3")
@kotlin.internal.InlineOnly
internal inline fun scaleDoubleDouble(value: Double, duration: Duration): Duration = duration * value

// Empty functions that only carry the API annotations.
@ExperimentalApi
@SinceKotlin("1.3")
public fun ensureValue(value: Double) {}

/**
 * Double shortcuts accept fractional counts, so 1.5 days is converted without truncation.
 */
public fun daysToSecondsDouble(value: Double) = toSeconds(value, TimeUnit.DAYS)

public fun hoursToSecondsDouble(value: Double) = toSeconds(value, TimeUnit.HOURS)

/**
 * Each ensure overload ignores its argument, so a call neither checks nor changes anything.
 */
@ExperimentalApi
@SinceKotlin("1.3")
public fun ensureValue(value: Int) {}

public fun secondsToSecondsDouble(value: Double) = toSeconds(value, TimeUnit.SECONDS)

public fun daysToSeconds(value: Int) = toSeconds(value, TimeUnit.DAYS)

@ExperimentalApi
@SinceKotlin("1.3")
public fun ensureValue(value: Long) {}

public fun secondsToSecondsLong(value: Long) = toSeconds(value, TimeUnit.SECONDS)

public fun minutesToSecondsLong(value: Long) = toSeconds(value, TimeUnit.MINUTES)

/**
 * Nanoseconds map to nanoseconds, so apart from widening to Double the count passes through
 * unchanged.
 */
public fun nanosToSecondsLong(value: Long) = toSeconds(value, TimeUnit.NANOSECONDS)

public fun microsToSecondsDouble(value: Double) = toSeconds(value, TimeUnit.MICROSECONDS)

@ExperimentalApi
@SinceKotlin("1.3")
public fun ensureDelay(value: Double) {}

public fun minutesToSeconds(value: Int) = toSeconds(value, TimeUnit.MINUTES)

@ExperimentalApi
@SinceKotlin("1.3")
public fun ensureDelay(value: Int) {}

@ExperimentalApi
@SinceKotlin("1.3")
public fun ensureDelay(value: Long) {}

@ExperimentalApi
@SinceKotlin("1.3")
public fun ensureSpan(value: Double) {}

@ExperimentalApi
@SinceKotlin("1.3")
public fun ensureSpan(value: Int) {}

public fun daysToSecondsLong(value: Long) = toSeconds(value, TimeUnit.DAYS)

public fun minutesToSecondsDouble(value: Double) = toSeconds(value, TimeUnit.MINUTES)

public fun microsToSecondsLong(value: Long) = toSeconds(value, TimeUnit.MICROSECONDS)

public fun nanosToSeconds(value: Int) = toSeconds(value, TimeUnit.NANOSECONDS)

@ExperimentalApi
@SinceKotlin("1.3")
public fun ensureSpan(value: Long) {}

private fun ensureEmpty() {}

public fun millisToSeconds(value: Int) = toSeconds(value, TimeUnit.MILLISECONDS)

public fun millisToSecondsDouble(value: Double) = toSeconds(value, TimeUnit.MILLISECONDS)

@ExperimentalApi
@SinceKotlin("1.3")
public fun ensureOffset(value: Double) {}

public fun secondsToSeconds(value: Int) = toSeconds(value, TimeUnit.SECONDS)

@ExperimentalApi
@SinceKotlin("1.3")
public fun ensureOffset(value: Int) {}

public fun millisToSecondsLong(value: Long) = toSeconds(value, TimeUnit.MILLISECONDS)

@ExperimentalApi
@SinceKotlin("1.3")
public fun ensureOffset(value: Long) {}

public fun nanosToSecondsDouble(value: Double) = toSeconds(value, TimeUnit.NANOSECONDS)

@ExperimentalApi
@SinceKotlin("1.3")
public fun ensureLimit(value: Double) {}

@ExperimentalApi
@SinceKotlin("1.3")
public fun ensureLimit(value: Int) {}

public fun hoursToSecondsLong(value: Long) = toSeconds(value, TimeUnit.HOURS)

@ExperimentalApi
@SinceKotlin("1.3")
public fun ensureLimit(value: Long) {}

@ExperimentalApi
@SinceKotlin("1.3")
public fun ensureRange(value: Double) {}

@ExperimentalApi
@SinceKotlin("1.3")
public fun ensureRange(value: Int) {}

@ExperimentalApi
@SinceKotlin("1.3")
public fun ensureRange(value: Long) {}

@ExperimentalApi
@SinceKotlin("1.3")
public fun ensureScale(value: Double) {}

@ExperimentalApi
@SinceKotlin("1.3")
public fun ensureScale(value: Int) {}

@ExperimentalApi
@SinceKotlin("1.3")
public fun ensureScale(value: Long) {}
