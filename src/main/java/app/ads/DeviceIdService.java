package app.ads;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The vendor device-id service that DeviceIdFetcher binds to (DeviceIdServiceStub /
 * DeviceIdServiceProxy): hands back the OAID.
 */
public interface DeviceIdService extends IInterface {
    String getOAID() throws RemoteException;
}
