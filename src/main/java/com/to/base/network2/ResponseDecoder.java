package com.to.base.network2;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The platform API's body cipher: AES/CBC/PKCS5 with the given key and IV (16, 24 or 32 and 16
 * bytes), Base64 text. Empty input, or a key or IV that AES cannot use, hands the text back
 * unchanged.
 */
public final class ResponseDecoder {
    private ResponseDecoder() {
    }

    public static String encrypt(String content, String key, String iv) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return content;
        }
    }

    public static String decrypt(String content, String key, String iv) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return content;
        }
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
