/*
 * Memberless marker interface extending BaseTypedMarker rather than BaseMarker.
 */
package app.ads

interface TypedMarker : BaseTypedMarker
