@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ads

import kotlin.internal.InlineOnly

/**
 * Returns the greater of two values.
 *
 * If values are equal, returns the first one.
 */
@SinceKotlin("1.3")
@InlineOnly
public inline fun maxOf(a: Int, b: Int): Int {
    // The file-level suppression is what allows the internal InlineOnly annotation here. The body
    // is inlined at each call site.
    return kotlin.math.max(a, b)
}

/**
 * Returns the smaller of two values.
 *
 * If values are equal, returns the first one.
 */
@SinceKotlin("1.3")
@InlineOnly
public inline fun minOf(a: Int, b: Int): Int {
    return kotlin.math.min(a, b)
}

/**
 * Returns the greater of two values.
 *
 * If values are equal, returns the first one.
 */
@SinceKotlin("1.3")
@InlineOnly
public inline fun maxOf(a: Long, b: Long): Long {
    // This is a separate Long overload. Mixed Int and Long arguments need an explicit conversion.
    return kotlin.math.max(a, b)
}

/**
 * Returns the smaller of two values.
 *
 * If values are equal, returns the first one.
 */
@SinceKotlin("1.3")
@InlineOnly
public inline fun minOf(a: Long, b: Long): Long {
    return kotlin.math.min(a, b)
}
