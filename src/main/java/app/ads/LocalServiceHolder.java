package app.ads;

import android.content.Context;
import android.content.Intent;

/**
 * Binds the app's local keep-alive service and waits for LocalServiceConnection to hand over its ILocalService (or to give up).
 */
public final class LocalServiceHolder extends BoundServiceHolder<ILocalService> {

    public ILocalService bind(Context context, Intent intent, long timeoutMs) {
        return bind(context, intent, timeoutMs, new LocalServiceConnection(this));
    }
}
