/*
 * Opt-in marker: using code it marks without opting in gives a warning.
 */
package app.ads

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Experimental(level = Experimental.Level.WARNING)
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@SinceKotlin("1.4")
annotation class ExperimentalMarker2
