package app.ads;

/**
 * Shared constants of the app.ads code, held by ConstantsHolder.
 */
final class ConstantsHelper {
}
