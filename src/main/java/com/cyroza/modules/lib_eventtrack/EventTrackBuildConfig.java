/*
 * Compile-time constants for this library's release build: debug flag off, a key string and the
 * package name.
 */
package com.cyroza.modules.lib_eventtrack;

public final class EventTrackBuildConfig {
  public static final boolean DEBUG = false;

  public static final String SECRET_KEY = "YOUR_16_CHAR_KEY";

  public static final String LIBRARY_PACKAGE_NAME = "com.cyroza.modules.lib_eventtrack";

  public static final String BUILD_TYPE = "release";
}
