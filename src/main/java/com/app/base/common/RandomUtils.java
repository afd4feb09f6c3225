/*
 * Builds random strings of the requested length from the 62 ASCII digits and letters, drawing each
 * position uniformly with a fresh Random. A length of zero or below yields "".
 */
package com.app.base.common;

import java.util.Random;

/**
 *
 * Random Util.
 *
 */
public class RandomUtils {

  private static final String ALLCHAR = "0123456789AaBbCcDdEeFfGgHhIiJjKkLlMmNnOoPpQqRrSsTtUuVvWwXxYyZz";

  /**
   * make RandomString.
   *
   * @param length length
   * @return String string
   */
  public static String randomString(int length) {
    Random random = new Random();
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < length; i++) {
      int z = random.nextInt(ALLCHAR.length());
      sb.append(ALLCHAR.charAt(z));
    }
    return sb.toString();
  }
}
