package app.ads;

/**
 * Supplies a value computed from a ValueContext of the same type.
 */
public interface ValueProvider<T> {
  /**
   * Returns the value for the given context.
   */
  T get(com.airbnb.lottie.value.LottieFrameInfo<T> text);
}
