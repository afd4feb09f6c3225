package app.ads

import java.util.Comparator

/**
 * Returns the smaller of three values according to the order specified by the given [comparator].
 */
@SinceKotlin("1.1")
public fun <T> minOf(a: T, b: T, c: T, comparator: Comparator<in T>): T {
    // Ties go to the earliest argument: b wins over c, then a wins over that result.
    return minOf(a, minOf(b, c, comparator), comparator)
}

/**
 * Returns the greater of three values according to the order specified by the given [comparator].
 */
@SinceKotlin("1.1")
public fun <T> maxOf(a: T, b: T, c: T, comparator: Comparator<in T>): T {
    // Ties go to the earliest argument, as in the three-value minOf.
    return maxOf(a, maxOf(b, c, comparator), comparator)
}

/**
 * Returns the smaller of two values according to the order specified by the given [comparator].
 */
@SinceKotlin("1.1")
public fun <T> minOf(a: T, b: T, comparator: Comparator<in T>): T =
    if (comparator.compare(a, b) <= 0) a else b

/**
 * Returns the greater of two values according to the order specified by the given [comparator].
 */
@SinceKotlin("1.1")
public fun <T> maxOf(a: T, b: T, comparator: Comparator<in T>): T =
    if (comparator.compare(a, b) >= 0) a else b

/**
 * Returns the greatest value among the values provided according to the order specified by the given [comparator].
 */
@SinceKotlin("1.4")
public fun <T> maxOf(a: T, vararg other: T, comparator: Comparator<in T>): T {
    var max = a
    for (e in other) {
        // The strict < keeps the first of equal maxima. For example, 3, 5, 5 returns the first 5.
        if (comparator.compare(max, e) < 0) max = e
    }
    return max
}

/**
 * Returns the smallest value among the values provided according to the order specified by the given [comparator].
 */
@SinceKotlin("1.4")
public fun <T> minOf(a: T, vararg other: T, comparator: Comparator<in T>): T {
    var min = a
    for (e in other) {
        // The strict > keeps the first of equal minima.
        if (comparator.compare(min, e) > 0) min = e
    }
    return min
}
