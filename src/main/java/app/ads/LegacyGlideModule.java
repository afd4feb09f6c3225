package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

@Deprecated
interface LegacyGlideModule {
  void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);
}
