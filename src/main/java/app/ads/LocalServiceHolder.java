package app.ads;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Binds the app's local keep-alive service and waits for LocalServiceConnection to hand over its ILocalService (or to give up).
 */
public final class LocalServiceHolder {
    volatile CountDownLatch latch;
    volatile ILocalService service;
    private LocalServiceConnection connection;

    /**
     * Binds to the service the intent names and waits up to timeoutMs for it; returns the service,
     * or null when it cannot be bound or does not answer in time. Not for the main thread.
     */
    public ILocalService bind(Context context, Intent intent, long timeoutMs) {
        latch = new CountDownLatch(1);
        connection = new LocalServiceConnection(this);
        try {
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                return null;
            }
            latch.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            return null;
        }
        return service;
    }

    public void unbind(Context context) {
        if (connection != null) {
            try {
                context.unbindService(connection);
            } catch (RuntimeException ignored) {
            }
            connection = null;
        }
        service = null;
    }
}
