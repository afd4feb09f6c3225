package app.ads;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

/**
 * Stops a process handler of the keep-alive daemon (PathConfig.handlerClasses) when it is a
 * service of this app; any other class is left alone.
 */
public class CacheCleaner {

    public static void clean(Context context, Class clazz) {
        if (context == null || clazz == null || !Service.class.isAssignableFrom(clazz)) {
            return;
        }
        context.stopService(new Intent(context, clazz));
    }
}
