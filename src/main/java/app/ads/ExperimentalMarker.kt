/*
 * Marks properties as experimental; the marker is kept only in source.
 */
package app.ads

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY)
internal annotation class ExperimentalMarker
