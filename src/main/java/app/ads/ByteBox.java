package app.ads;

/**
 * An immutable holder of one byte.
 */
final class ByteBox {
    final byte value;

    ByteBox(byte value) {
        this.value = value;
    }
}
