/*
 * Receives binder callbacks for the local service, stores the converted interface on its
 * LocalServiceHolder and releases the holder's latch so a thread waiting on it can continue.
 */
package app.ads;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class LocalServiceConnection implements ServiceConnection {
    private LocalServiceHolder owner;

    LocalServiceConnection(LocalServiceHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        try {
            ILocalService t = LocalServiceStub.asInterface(service);
            owner.service = t;
            // A null latch means nobody is waiting; otherwise it is counted down on success and
            // also when conversion throws.
            if (owner.latch == null) {
                return;
            }
            owner.latch.countDown();
        } catch (Throwable e) {
            if (owner.latch != null) {
                owner.latch.countDown();
                return;
            }
        }

    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Clearing the reference makes callers see null once the service is gone.
        owner.service = null;
    }
}
