/*
 * Declares no members of its own; it only extends BaseMarker.
 */
package app.ads

interface ScopedMarker : BaseMarker
