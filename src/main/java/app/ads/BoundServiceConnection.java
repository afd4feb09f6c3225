/*
 * Receives the result of binding to a device-ID service and stores the converted interface on the
 * owning DeviceIdFetcher. It counts down the owner's latch whether conversion succeeds or fails,
 * so a caller waiting on it is released either way. A disconnect clears the stored interface.
 */
package app.ads;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class BoundServiceConnection implements ServiceConnection {

	private DeviceIdFetcher owner;

	BoundServiceConnection(DeviceIdFetcher fetcher) {
		this.owner = fetcher;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
			try {
				owner.deviceIdService = DeviceIdServiceStub.asInterface(service);
			} catch (Throwable e) {
				// On a failed conversion the latch is still released, but the service field stays
				// as it was.
				if(owner.bindLatch != null)
					owner.bindLatch.countDown();
				return;
			}

			if(owner.bindLatch == null)
				return;

			owner.bindLatch.countDown();
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		owner.deviceIdService = null;
	}
}
