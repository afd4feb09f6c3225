/*
 * Build-time constants: a package name string, the build type, and a debug switch fixed to off.
 */
package app.ads;

public final class AppConstants2 {
    public static final String UMENG_PACKAGE = "com.to.umeng";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
