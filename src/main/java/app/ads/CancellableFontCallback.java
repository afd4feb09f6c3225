package app.ads;

import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Font callback that passes the retrieved typeface, or the fallback typeface if retrieval failed,
 * to a {@link FontApplier}.
 *
 * <p>A caller can prevent the font from being applied via {@link #cancel()}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class CancellableFontCallback extends com.google.android.material.resources.TextAppearanceFontCallback {
  /** Callback for applying retrieved fonts. */
  public interface FontApplier {
    /** Called with the typeface to apply. */
    void apply(@NonNull Typeface typeface);
  }

  /**
   * Fallback passed to the applier when retrieval fails; it may be null, and then the applier
   * receives null.
   */
  private final Typeface typeface;
  private final FontApplier applier;
  private boolean cancelled;

  public CancellableFontCallback(@NonNull FontApplier applier, @Nullable Typeface typeface) {
    this.typeface = typeface;
    this.applier = applier;
  }

  @Override
  public void onFontRetrieved(@NonNull Typeface typeface, boolean fontWasRequestedSynchronously) {
    apply(typeface);
  }

  @Override
  public void onFontRetrievalFailed(int reason) {
    // On failure the fallback from the constructor is applied, so the applier runs on either
    // outcome unless cancelled.
    apply(typeface);
  }

  /** Prevents any results retrieved so far from being applied. */
  public void cancel() {
    // This only blocks later deliveries. A typeface already applied stays, and cancelling cannot
    // be undone.
    cancelled = true;
  }

  private void apply(@Nullable Typeface typeface) {
    if (!cancelled) {
      applier.apply(typeface);
    }
  }
}
