package com.app.base.common;

/**
 * Where the code keeps its config keys, values and request text hidden from a reader. Every
 * helper here hands back what it is given, unchanged: it decodes nothing, and the code goes on
 * with the (blank) value it passed.
 */
public class ConfigKeys {

    public static String getKey(String key) {
        return key;
    }

    public static String key(String key) {
        return key;
    }

    public static String getValue(String value) {
        return value;
    }

    public static String getConfigValue(String value) {
        return value;
    }

    /** The request body to send: handed back unchanged, the secret is not applied. */
    public static String buildSignature(String content, String secret) {
        return content;
    }

    /** The response body as received: handed back unchanged, the secret is not applied. */
    public static String parseContent(String content, String secret) {
        return content;
    }
}
