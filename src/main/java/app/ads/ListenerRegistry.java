/*
 * Contract for adding and removing non-null BaseListener instances.
 */
package app.ads;

import androidx.annotation.NonNull;

public interface ListenerRegistry {

  void register (@NonNull BaseListener listener);

  void unregister (@NonNull BaseListener listener);

}
