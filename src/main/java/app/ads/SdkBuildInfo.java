package app.ads;

/**
 * Compile-time constants that mark a release build with debug off, plus the app package name.
 */
public final class SdkBuildInfo {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String APP_PACKAGE = "com.to.advertiser";
}
