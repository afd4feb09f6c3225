package app.ads;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Binds a service and waits for its connection to hand over the service's interface (or to give
 * up): the connection sets {@link #service} and counts {@link #latch} down.
 */
abstract class BoundServiceHolder<S> {
    volatile CountDownLatch latch;
    volatile S service;
    private ServiceConnection connection;

    /**
     * Binds to the service the intent names and waits up to timeoutMs for it; returns the service,
     * or null when it cannot be bound or does not answer in time. Not for the main thread.
     */
    S bind(Context context, Intent intent, long timeoutMs, ServiceConnection newConnection) {
        latch = new CountDownLatch(1);
        connection = newConnection;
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
