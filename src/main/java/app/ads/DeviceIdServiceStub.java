/*
 * Turns a binder into a DeviceIdService. A null binder gives null. A binder whose local object is
 * registered under the service descriptor and already implements the interface is returned
 * directly. Any other binder is wrapped in a proxy.
 */
package app.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class DeviceIdServiceStub extends Binder implements DeviceIdService {

    public static DeviceIdService asInterface(IBinder iBinder) {
        if (iBinder == null)
            return null;

        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
        if (queryLocalInterface != null && (queryLocalInterface instanceof DeviceIdService))
            return (DeviceIdService) queryLocalInterface;

        return new DeviceIdServiceProxy(iBinder);
    }
}
