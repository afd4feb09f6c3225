/*
 * Holds one process-wide ConfigStore behind a lazily created singleton and forwards cache clearing
 * and flushing to it.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

public class AppConfigManager {

  private static volatile AppConfigManager instance;

  public static AppConfigManager getInstance(Context context) {
    // Double-checked locking: the volatile field lets later calls skip the lock once the instance
    // exists. The context passed on those later calls is ignored.
    if (instance == null) {
      synchronized (AppConfigManager.class) {
        if (instance == null) {
          instance = new AppConfigManager(context);
        }
      }
    }
    return instance;
  }

  private final ConfigStore config;

  private AppConfigManager(@NonNull Context context) {
    config = new ConfigStore(context);
  }

  public ConfigStore getConfig() {
    return config;
  }

  public void clearCache() {
    config.clearCache();
  }

  public void flushCache() {
    config.flushCache();
  }
}
