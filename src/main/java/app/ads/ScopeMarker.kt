/*
 * Memberless marker refining FlowMarker, so it is also a BaseMarker.
 */
package app.ads

interface ScopeMarker : FlowMarker
