/*
 * Converts a raw IBinder into an IServiceBinder in the usual AIDL way. Null stays null, an
 * in-process implementation registered under the descriptor is returned directly, and otherwise a
 * proxy wraps the binder.
 */
package app.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class OpenDeviceIdentifierStub extends Binder implements IServiceBinder {
    public static IServiceBinder asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iinterface = obj.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
        if (iinterface != null && iinterface instanceof IServiceBinder) {
            return (IServiceBinder)iinterface;
        }
        return new OpenDeviceIdProxy(obj);
    }
}
