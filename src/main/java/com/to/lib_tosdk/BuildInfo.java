/*
 * Holds fixed build constants: a release build type with debugging off, the library package name,
 * and empty or -1 markers for an unset channel, flavor and value.
 */
package com.to.lib_tosdk;

public final class BuildInfo {

    public static final String BUILD_TYPE = "release";
    public static final boolean IS_DEBUG = false;

    @Deprecated
    public static final String LIBRARY_PACKAGE_OLD = "com.to.lib_tosdk";
    public static final String LIBRARY_PACKAGE = "com.to.lib_tosdk";

    public static final String EMPTY_CHANNEL = "";
    public static final String EMPTY_FLAVOR = "";
    public static final int UNSET_VALUE = -1;
}
