/*
 * Service connection that stores the bound service's interface on its owner. It counts down the
 * owner's bind latch whether or not converting the binder succeeds, so a waiting thread is
 * released either way. Disconnecting clears the interface.
 */
package app.ads;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class OpenIdConnection implements ServiceConnection {
    private DidFetcher owner;


    OpenIdConnection(DidFetcher fetcher) {
        this.owner = fetcher;
    }


    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        try {

            this.owner.didProvider = OpenIdStubAdapter.fromBinder(service);

        } catch (Throwable th) {
            if (this.owner.bindLatch != null) {

                this.owner.bindLatch.countDown();
            }
            return;
        }
        if (this.owner.bindLatch == null) {
            return;
        }
        this.owner.bindLatch.countDown();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {

        this.owner.didProvider = null;
    }
}
