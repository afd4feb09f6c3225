/*
 * Marker interface extending BaseMarker and declaring no members of its own.
 */
package app.ads

interface CommonMarker : BaseMarker
