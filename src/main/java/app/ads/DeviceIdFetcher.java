package app.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Binds the vendor device-id service, waits up to 10 s for BoundServiceConnection to hand it over,
 * and reports its OAID (or a failure when the service is missing, silent or gives none). Not for
 * the main thread.
 */
public final class DeviceIdFetcher {
    volatile CountDownLatch bindLatch;
    volatile DeviceIdService deviceIdService;
    private final BoundServiceConnection connection = new BoundServiceConnection(this);

    public void fetch(Context context, DeviceIdCallback callback) {
        bindLatch = new CountDownLatch(1);
        String oaid = null;
        boolean bound = false;
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.samsung.android.deviceidservice",
                    "com.samsung.android.deviceidservice.DeviceIdService"));
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (bound) {
                bindLatch.await(10, TimeUnit.SECONDS);
                DeviceIdService service = deviceIdService;
                if (service != null) {
                    oaid = service.getOAID();
                }
            }
        } catch (Throwable t) {
            oaid = null;
        } finally {
            if (bound) {
                try {
                    context.unbindService(connection);
                } catch (RuntimeException ignored) {
                }
            }
        }
        if (callback == null) {
            return;
        }
        if (!TextUtils.isEmpty(oaid)) {
            callback.onSuccess(oaid);
        } else {
            callback.onFailure();
        }
    }
}
