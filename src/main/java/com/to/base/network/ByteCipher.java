package com.to.base.network;

/**
 * The legacy client's body cipher. Its key is not part of this build, so the bytes pass through
 * unchanged both ways (encrypt and decrypt stay inverse).
 */
public final class ByteCipher {
    private ByteCipher() {
    }

    public static byte[] encrypt(byte[] bytes) {
        return bytes;
    }

    public static byte[] decrypt(byte[] bytes) {
        return bytes;
    }
}
