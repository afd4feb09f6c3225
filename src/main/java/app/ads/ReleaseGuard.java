/*
 * Guards an object against use after release. Owners call setReleased(true) when releasing and
 * throwIfReleased before each use, which then throws IllegalStateException; setReleased(false)
 * arms the guard again. create picks ThrowingGuard when DEBUG is true and FlagGuard otherwise, so
 * with DEBUG false it always returns a FlagGuard.
 */
package app.ads;

import androidx.annotation.NonNull;

/** Tracks whether an object has been released and throws when it is used afterwards. */
public abstract class ReleaseGuard {
  private static final boolean DEBUG = false;

  @NonNull
  public static ReleaseGuard create() {
    if (DEBUG) {
      return new ThrowingGuard();
    } else {
      return new FlagGuard();
    }
  }

  /**
   * Private, so only the nested classes can extend it.
   */
  private ReleaseGuard() {}

  public abstract void throwIfReleased();

  abstract void setReleased(boolean isReleased);

  private static class FlagGuard extends ReleaseGuard {
    /**
     * volatile so a release made on one thread is seen by throwIfReleased on another.
     */
    private volatile boolean isReleased;

    FlagGuard() {
      super();
    }

    @Override
    public void throwIfReleased() {
      if (isReleased) {
        throw new IllegalStateException("Already released");
      }
    }

    @Override
    public void setReleased(boolean isReleased) {
      this.isReleased = isReleased;
    }
  }

  private static class ThrowingGuard extends ReleaseGuard {
    /**
     * Created at release time, so the later IllegalStateException carries the releasing call's
     * stack trace as its cause.
     */
    private volatile RuntimeException releaseStack;

    ThrowingGuard() {
      super();
    }

    @Override
    public void throwIfReleased() {
      if (releaseStack != null) {
        throw new IllegalStateException("Already released", releaseStack);
      }
    }

    @Override
    void setReleased(boolean isReleased) {
      if (isReleased) {
        releaseStack = new RuntimeException("Released");
      } else {
        releaseStack = null;
      }
    }
  }
}
