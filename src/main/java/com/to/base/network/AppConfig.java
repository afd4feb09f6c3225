package com.to.base.network;

/**
 * Product id and channel sent in the legacy client's common request head (CommonParams). Empty
 * until the app sets them.
 */
public final class AppConfig {
    public static String productId = "";
    public static String channel = "";

    private AppConfig() {
    }
}
