/*
 * Deprecated hook for adding components to a Glide Registry with a Context.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

@Deprecated
interface RegistryModule {

  void onRegister(@NonNull Context context, @NonNull com.bumptech.glide.Registry registry);
}
