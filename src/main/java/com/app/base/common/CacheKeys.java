package com.app.base.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Disk cache keys: the MD5 of the URL in lower-case hex, or its hash code when MD5 is missing. */
public class CacheKeys {

    public static String generateKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes());
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(url.hashCode());
        }
    }
}
