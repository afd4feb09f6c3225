package app.ads;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A Key that contains no data for use with cache key generation in cases where a signature and
 * additional data is not required.
 */
public final class EmptySignature implements Key {

  /**
   * Only one instance exists; it has no state, so every use is interchangeable.
   */
  private static final EmptySignature INSTANCE = new EmptySignature();

  private EmptySignature() {
    // Private constructor.
  }

  @NonNull
  public static EmptySignature getInstance() {
    return INSTANCE;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
