package app.ads;

/**
 * The shared default marker (Defaults.DEFAULT); the byte is its kind.
 */
final class DefaultsMarker {
    final byte kind;

    DefaultsMarker(byte kind) {
        this.kind = kind;
    }
}
