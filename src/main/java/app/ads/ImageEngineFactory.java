/*
 * Builds a LoadStatusListener for a context, wired to the given boolean callback.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ImageEngineFactory {
  @NonNull
  LoadStatusListener create(@NonNull Context context, @NonNull LoadStatusListener.BooleanCallback callback);
}
