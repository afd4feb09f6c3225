/*
 * Wraps one non-null object as a Glide Resource with size 1 and nothing to free on recycle.
 */
package app.ads;

import com.bumptech.glide.util.Preconditions;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

public class SimpleResource<T> implements Resource<T> {
  protected final T data;

  public SimpleResource(@NonNull T data) {
    this.data = Preconditions.checkNotNull(data);
  }

  @Override
  @NonNull
  public final T get() {
    return data;
  }

  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  public Class<T> getResourceClass() {
    // Taken from the runtime object, so a subclass instance reports its own class rather than T.
    return (Class<T>) data.getClass();
  }

  @Override
  public final int getSize() {
    return 1;
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
