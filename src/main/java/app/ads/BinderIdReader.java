package app.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Binds a vendor id service, calls its first method (which takes nothing and returns the id) and
 * unbinds. Empty when the service is missing, silent for 10 s or gives nothing. Not for the main
 * thread.
 */
final class BinderIdReader {
    private BinderIdReader() {
    }

    static String read(Context context, Intent intent, String descriptor) {
        final CountDownLatch latch = new CountDownLatch(1);
        final IBinder[] holder = new IBinder[1];
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                holder[0] = service;
                latch.countDown();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                holder[0] = null;
            }
        };
        boolean bound = false;
        try {
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (!bound) {
                return "";
            }
            latch.await(10, TimeUnit.SECONDS);
            IBinder binder = holder[0];
            if (binder == null) {
                return "";
            }
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(descriptor);
                binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                reply.readException();
                String id = reply.readString();
                return id != null ? id : "";
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable t) {
            return "";
        } finally {
            if (bound) {
                try {
                    context.unbindService(connection);
                } catch (RuntimeException ignored) {
                }
            }
        }
    }
}
