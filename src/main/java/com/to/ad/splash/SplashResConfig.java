/*
 * Static holders for the splash progress and background resource ids.
 */
package com.to.ad.splash;

public class SplashResConfig {

  public static int progressResId;
  public static int backgroundImgResId;
}
