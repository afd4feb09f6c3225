/*
 * Decrypts Base64 text with AES/CBC/PKCS5Padding, using the ASCII bytes of passwd as key and the
 * default-charset bytes of ivParam as IV.
 */
package com.galnonix;

import android.text.TextUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
    public static final String decrypt(String content, String passwd, String ivParam)
    {
        if(TextUtils.isEmpty(content))
            return content;
        try
        {
            byte[] raw = passwd.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(ivParam.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] encrypted1 = Base64Utils.decode(content);
            byte[] original = cipher.doFinal(encrypted1);
            return new String(original, "utf-8");
        }
        catch (Exception ex) {
            // Any failure, such as a key not 16, 24 or 32 bytes long, returns the input unchanged.
            return content;
        }
    }
}
