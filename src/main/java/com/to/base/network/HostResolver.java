package com.to.base.network;

/**
 * Resolves the legacy client's hidden request values. The encoded values are not part of this
 * build, so it hands back what it is given.
 */
public final class HostResolver {
    private HostResolver() {
    }

    public static String resolve(String value) {
        return value;
    }
}
