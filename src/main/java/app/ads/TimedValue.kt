package app.ads

/**
 * A value with the measured [duration] of its computation.
 */
@SinceKotlin("1.3")
public data class TimedValue<out T>
/**
 * The internal constructor keeps creation inside this module.
 */
internal constructor(public val value: T, public val duration: Double) {

    public override fun toString(): String = "TimedValue(value=$value, duration=${DurationFormatter.format(duration)})"
}
