/*
 * Computes the MD5 digest of a string as 32 lowercase hex characters, returning an empty string
 * when hashing throws.
 */
package app.ads;

import java.security.MessageDigest;

public final class Md5Util {

    /**
     * Uppercase table; md5 lowercases its result, while toHex keeps the uppercase form.
     */
    private static char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    public static String md5(final String code) {
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset; a null input throws inside the try and
            // ends as an empty string.
            messagedigest.update(code.getBytes());
            byte[] bytes = messagedigest.digest();
            final StringBuilder builder = new StringBuilder(bytes.length << 1);
            for (int i = 0; i < bytes.length; i++) {
                // Each byte yields two digits, high nibble first: byte 0xA7 gives index 10 then 7,
                // so "A7", lowered to "a7".
                builder.append(HEX_DIGITS[(bytes[i] & 0xf0) >>> 4]);
                builder.append(HEX_DIGITS[bytes[i] & 0xf]);
            }
            return builder.toString().toLowerCase();
        } catch (final Exception exception) {
        }
        return "";
    }

    private static String toHex(final byte[] bytes) {
        final StringBuilder builder = new StringBuilder(bytes.length << 1);
        for (int i = 0; i < bytes.length; i++) {
            builder.append(HEX_DIGITS[(bytes[i] & 0xf0) >>> 4]);
            builder.append(HEX_DIGITS[bytes[i] & 0xf]);
        }

        return builder.toString();
    }
}
