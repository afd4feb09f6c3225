package app.ads;

import android.content.Context;
import android.content.Intent;

/**
 * Stops a keep-alive handler service (PathConfig.clearAll runs it for each process's handler).
 */
public final class CacheCleaner {
    private CacheCleaner() {
    }

    public static void clean(Context context, Class clazz) {
        if (context == null || clazz == null) {
            return;
        }
        try {
            context.stopService(new Intent(context, clazz));
        } catch (RuntimeException ignored) {
        }
    }
}
