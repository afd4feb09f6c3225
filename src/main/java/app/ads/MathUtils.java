package app.ads;

/** Utility class with math-related functions. */
public final class MathUtils {
  public static final float EPSILON = 0.0001f;

  private MathUtils() {}

  /** Returns the Euclidean distance between the two points. */
  public static float distance(float x1, float y1, float x2, float y2) {
    float offsetX = x2 - x1;
    float offsetY = y2 - y1;
    // hypot avoids overflow or underflow in the intermediate squares.
    return (float) Math.hypot(offsetX, offsetY);
  }

  /**
   * Returns the maximum distance from a given corner in a rectangle to all corners.
   *
   * @param cornerX Horizontal coordinate of the given corner.
   * @param cornerY Vertical coordinate of the given corner.
   * @param rectLeft Left of the rectangle bounds.
   * @param rectTop Top of the rectangle bounds.
   * @param rectRight Right of the rectangle bounds.
   * @param rectBottom Bottom of the rectangle bounds.
   * @return The maximum distance from the corner to any of the four corners of the rectangle.
   */
  public static float maxCornerDistance(
      float cornerX,
      float cornerY,
      float rectLeft,
      float rectTop,
      float rectRight,
      float rectBottom) {
    float topLeft = distance(cornerX, cornerY, rectLeft, rectTop);
    float topRight = distance(cornerX, cornerY, rectRight, rectTop);
    float bottomRight = distance(cornerX, cornerY, rectRight, rectBottom);
    float bottomLeft = distance(cornerX, cornerY, rectLeft, rectBottom);
    return max4(topLeft, topRight, bottomRight, bottomLeft);
  }

  /**
   * Floating-point modulo operation.
   *
   * @param x The dividend.
   * @param y The divisor.
   * @return The floating-point modulo.
   */
  public static float floatMod(float x, int y) {
    // The cast truncates toward zero, so it is stepped down when the signs differ and the division
    // is inexact. The result takes the sign of y. Example: x=-7.5, y=2 gives x/y=-3.75, truncated
    // to -3, stepped to -4, result 0.5.
    int quotient = (int) (x / y);
    if (Math.signum(x) * y < 0 && quotient * y != x) {
      quotient--;
    }
    return x - quotient * y;
  }

  /**
   * Integer modulo operation.
   *
   * @param x The dividend.
   * @param y The divisor.
   * @return The integer modulo.
   */
  public static int intMod(int x, int y) {
    // Same floor-style modulo for ints. Example: x=-7, y=3 gives x/y=-2 and (x^y)<0, and -6 != -7,
    // so the quotient becomes -3 and the result is 2. y=0 throws ArithmeticException.
    return x - y * (x / y + ((x ^ y) < 0 && (x / y) * y != x ? -1 : 0));
  }

  /** Returns whether adding velocity would get us to end. */
  public static boolean reaches(float current, float end, float velocity) {
    // Checks only upward motion: true once current + velocity is at or past end.
    return current + velocity >= end;
  }

  private static float max4(float fst, float snd, float trd, float frt) {
    // On ties a later argument wins. If any comparison involves NaN, frt is returned.
    return fst > snd && fst > trd && fst > frt
        ? fst
        : snd > trd && snd > frt
            ? snd
            : trd > frt ? trd : frt;
  }

  /**
   * Linear interpolation between two values at a given progress percentage.
   *
   * @param a Starting value.
   * @param b Ending value.
   * @param progress A number between 0 and 1 inclusive.
   * @return The interpolated value.
   */
  public static float lerp(float a, float b, float progress) {
    // progress is not clamped, so values outside 0..1 extrapolate. Example: a=10, b=20,
    // progress=0.25 gives 12.5.
    return ((1 - progress) * a) + (progress * b);
  }
}
