/*
 * Compile-time constants for a release build of this library with debugging off.
 */
package com.cyroza.modules.lib_ctxmgr;

public final class CtxMgrBuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.cyroza.modules.lib_ctxmgr";

  public static final String BUILD_TYPE = "release";
}
