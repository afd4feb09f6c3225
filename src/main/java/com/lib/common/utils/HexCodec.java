package com.lib.common.utils;

/**
 * Hex coding: each byte as two lower-case hex digits ("ab" in bytes 0x61 0x62 gives "6162"), and
 * back (either case is read). The String forms of decode/fromHex use the platform charset, as the
 * callers' getBytes() do.
 */
public class HexCodec {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            out[i * 2] = DIGITS[v >>> 4];
            out[i * 2 + 1] = DIGITS[v & 0x0F];
        }
        return new String(out);
    }

    public static String encode(byte[] bytes) {
        return toHex(bytes);
    }

    public static String bytesToHex(byte[] bytes) {
        return toHex(bytes);
    }

    /** The bytes of a hex string of even length; throws IllegalArgumentException on other input. */
    public static byte[] hexToBytes(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length: " + hex.length());
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex digit at " + (i * 2));
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }

    public static String decode(String hex) {
        return new String(hexToBytes(hex));
    }

    public static String fromHex(String hex) {
        return decode(hex);
    }
}
