/*
 * Compile-time constants for a debug switch, build-flavour flag strings and the package name.
 */
package com.to.tosdk;

/**
 * 打包标志符
 */
public final class FlagConstants {
    /**
     * Being a compile-time constant, it is inlined into the classes that read it.
     */
    public static final boolean DEBUG_FLAG = false;
    public static final String SELF_TOOL = "selfTool";
    public static final String PACKAGE_NAME = "com.to.tosdk";

    public static final String NO_DRAW = "nodraw";

    public static final String NO_SKIP = "noskip";

    public static final String SELF_TOOL_NODRAW_NOSKIP = "selfToolNodrawNoskip";

    public static final String RELEASE_NO_MINIFY = "releaseNoMinify";
}
