package app.ads

/**
 * Values are widened to Int, compared, then narrowed. The result is always one of the inputs, so
 * toByte never changes it.
 */
@SinceKotlin("1.1")
private fun Byte.max(other: Byte): Byte = kotlin.math.max(this.toInt(), other.toInt()).toByte()

@SinceKotlin("1.1")
private fun Short.max(other: Short): Short = kotlin.math.max(this.toInt(), other.toInt()).toShort()

@SinceKotlin("1.1")
private fun Int.max(other: Int): Int = kotlin.math.max(this, other)

@SinceKotlin("1.1")
private fun Long.max(other: Long): Long = kotlin.math.max(this, other)

/**
 * kotlin.math.max returns NaN if either argument is NaN, and it treats 0.0 as larger than -0.0.
 */
@SinceKotlin("1.1")
private fun Float.max(other: Float): Float = kotlin.math.max(this, other)

@SinceKotlin("1.1")
private fun Double.max(other: Double): Double = kotlin.math.max(this, other)

/**
 * Returns the larger of two values.
 */
@SinceKotlin("1.1")
public fun <T : Comparable<T>> max(a: T, b: T): T {
    // On a tie a is returned, so of two equal but distinct objects the first is kept. With boxed
    // Float or Double, compareTo ranks NaN above every value, unlike the primitive overloads.
    return if (a >= b) a else b
}

@SinceKotlin("1.1")
private fun Byte.min(other: Byte): Byte = kotlin.math.min(this.toInt(), other.toInt()).toByte()

@SinceKotlin("1.1")
private fun Short.min(other: Short): Short = kotlin.math.min(this.toInt(), other.toInt()).toShort()

@SinceKotlin("1.1")
private fun Int.min(other: Int): Int = kotlin.math.min(this, other)

@SinceKotlin("1.1")
private fun Long.min(other: Long): Long = kotlin.math.min(this, other)

@SinceKotlin("1.1")
private fun Float.min(other: Float): Float = kotlin.math.min(this, other)

@SinceKotlin("1.1")
private fun Double.min(other: Double): Double = kotlin.math.min(this, other)

/**
 * Returns the smaller of two values.
 */
@SinceKotlin("1.1")
public fun <T : Comparable<T>> min(a: T, b: T): T {
    // On a tie a is returned, as in max.
    return if (a <= b) a else b
}

/**
 * b and c are compared first, then the winner is compared with this.
 */
@SinceKotlin("1.1")
private fun Byte.max(b: Byte, c: Byte): Byte =
    kotlin.math.max(this.toInt(), kotlin.math.max(b.toInt(), c.toInt())).toByte()

@SinceKotlin("1.1")
private fun Short.max(b: Short, c: Short): Short =
    kotlin.math.max(this.toInt(), kotlin.math.max(b.toInt(), c.toInt())).toShort()

@SinceKotlin("1.1")
private fun Int.max(b: Int, c: Int): Int = kotlin.math.max(this, kotlin.math.max(b, c))

@SinceKotlin("1.1")
private fun Long.max(b: Long, c: Long): Long = kotlin.math.max(this, kotlin.math.max(b, c))

@SinceKotlin("1.1")
private fun Float.max(b: Float, c: Float): Float = kotlin.math.max(this, kotlin.math.max(b, c))

@SinceKotlin("1.1")
private fun Double.max(b: Double, c: Double): Double = kotlin.math.max(this, kotlin.math.max(b, c))

/**
 * Returns the larger of three values.
 */
@SinceKotlin("1.1")
public fun <T : Comparable<T>> max(a: T, b: T, c: T): T {
    // On a three-way tie a is returned, and between equal b and c, b is kept.
    return max(a, max(b, c))
}

@SinceKotlin("1.1")
private fun Byte.min(b: Byte, c: Byte): Byte =
    kotlin.math.min(this.toInt(), kotlin.math.min(b.toInt(), c.toInt())).toByte()

@SinceKotlin("1.1")
private fun Short.min(b: Short, c: Short): Short =
    kotlin.math.min(this.toInt(), kotlin.math.min(b.toInt(), c.toInt())).toShort()

@SinceKotlin("1.1")
private fun Int.min(b: Int, c: Int): Int = kotlin.math.min(this, kotlin.math.min(b, c))

@SinceKotlin("1.1")
private fun Long.min(b: Long, c: Long): Long = kotlin.math.min(this, kotlin.math.min(b, c))

@SinceKotlin("1.1")
private fun Float.min(b: Float, c: Float): Float = kotlin.math.min(this, kotlin.math.min(b, c))

@SinceKotlin("1.1")
private fun Double.min(b: Double, c: Double): Double = kotlin.math.min(this, kotlin.math.min(b, c))

/**
 * Returns the smaller of three values.
 */
@SinceKotlin("1.1")
public fun <T : Comparable<T>> min(a: T, b: T, c: T): T {
    return min(a, min(b, c))
}

/**
 * Returns the largest of the specified values.
 */
@SinceKotlin("1.4")
public fun <T : Comparable<T>> maxOf(a: T, vararg other: T): T {
    // With no extra arguments a is returned unchanged. Ties keep the earliest value because the
    // two-argument max returns its first argument.
    var max = a
    for (e in other) max = max(max, e)
    return max
}

/**
 * Returns the largest of the specified values.
 */
@SinceKotlin("1.4")
public fun Byte.maxOf(vararg other: Byte): Byte {
    var max = this
    // Each step compares as Int. Narrowing back is lossless because the result is always an
    // original element.
    for (e in other) max = kotlin.math.max(max.toInt(), e.toInt()).toByte()
    return max
}

/**
 * Returns the largest of the specified values.
 */
@SinceKotlin("1.4")
public fun Short.maxOf(vararg other: Short): Short {
    var max = this
    for (e in other) max = kotlin.math.max(max.toInt(), e.toInt()).toShort()
    return max
}

/**
 * Returns the largest of the specified values.
 */
@SinceKotlin("1.4")
public fun Int.maxOf(vararg other: Int): Int {
    var max = this
    for (e in other) max = kotlin.math.max(max, e)
    return max
}

/**
 * Returns the largest of the specified values.
 */
@SinceKotlin("1.4")
public fun Long.maxOf(vararg other: Long): Long {
    var max = this
    for (e in other) max = kotlin.math.max(max, e)
    return max
}

/**
 * Returns the largest of the specified values.
 */
@SinceKotlin("1.4")
public fun Float.maxOf(vararg other: Float): Float {
    var max = this
    // Once a NaN is met, the result stays NaN, because kotlin.math.max propagates it.
    for (e in other) max = kotlin.math.max(max, e)
    return max
}

/**
 * Returns the largest of the specified values.
 */
@SinceKotlin("1.4")
public fun Double.maxOf(vararg other: Double): Double {
    var max = this
    for (e in other) max = kotlin.math.max(max, e)
    return max
}

/**
 * Returns the smallest of the specified values.
 */
@SinceKotlin("1.4")
public fun <T : Comparable<T>> minOf(a: T, vararg other: T): T {
    var min = a
    // With no extra arguments a is returned, and ties keep the earliest value.
    for (e in other) min = min(min, e)
    return min
}

/**
 * Returns the smallest of the specified values.
 */
@SinceKotlin("1.4")
public fun Byte.minOf(vararg other: Byte): Byte {
    var min = this
    // Narrowing back to Byte is lossless for the same reason as in maxOf.
    for (e in other) min = kotlin.math.min(min.toInt(), e.toInt()).toByte()
    return min
}

/**
 * Returns the smallest of the specified values.
 */
@SinceKotlin("1.4")
public fun Short.minOf(vararg other: Short): Short {
    var min = this
    for (e in other) min = kotlin.math.min(min.toInt(), e.toInt()).toShort()
    return min
}

/**
 * Returns the smallest of the specified values.
 */
@SinceKotlin("1.4")
public fun Int.minOf(vararg other: Int): Int {
    var min = this
    for (e in other) min = kotlin.math.min(min, e)
    return min
}

/**
 * Returns the smallest of the specified values.
 */
@SinceKotlin("1.4")
public fun Long.minOf(vararg other: Long): Long {
    var min = this
    for (e in other) min = kotlin.math.min(min, e)
    return min
}

/**
 * Returns the smallest of the specified values.
 */
@SinceKotlin("1.4")
public fun Float.minOf(vararg other: Float): Float {
    var min = this
    // A NaN anywhere in the arguments makes the result NaN.
    for (e in other) min = kotlin.math.min(min, e)
    return min
}

/**
 * Returns the smallest of the specified values.
 */
@SinceKotlin("1.4")
public fun Double.minOf(vararg other: Double): Double {
    var min = this
    for (e in other) min = kotlin.math.min(min, e)
    return min
}
