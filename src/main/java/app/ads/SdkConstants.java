/*
 * Compile-time build constants for the SDK: version code and name, debug flag, package names,
 * channel and build type.
 */
package app.ads;

/**
 * SDK常量类
 */
public final class SdkConstants {
    //SDK版本号
    public final static int VERSION_CODE = 1;
    public final static String VERSION_NAME = "1.0";
    /**
     * These are compile-time constants, so their values are copied into the classes that use them;
     * changing one requires recompiling those users.
     */
    public final static boolean IS_DEBUG = false;
    public final static String PACKAGE_NAME = "com.tramini.sdk";
    @Deprecated
    public final static String OLD_PACKAGE_NAME = "com.tramini.sdk";
    public final static String CHANNEL = "";
    public final static String BUILD_TYPE = "release";
}
