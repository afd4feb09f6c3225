/*
 * Memberless marker interface extending BaseMarker; ScopeMarker builds on it in turn.
 */
package app.ads

interface FlowMarker : BaseMarker
