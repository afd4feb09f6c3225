/*
 * Annotation for type usages only, retained only in source code.
 */
package app.ads

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
internal annotation class TypeMarker
