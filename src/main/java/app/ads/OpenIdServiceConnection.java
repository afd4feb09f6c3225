package app.ads;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Hands the open-id service to OpenIdClient once bound and releases its wait either way.
 */
final class OpenIdServiceConnection implements ServiceConnection {
    private final OpenIdClient owner;

    OpenIdServiceConnection(OpenIdClient owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            owner.helper = service != null ? new OpenIdProxy(service) : null;
        } finally {
            owner.bindLatch.countDown();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        owner.helper = null;
    }
}
