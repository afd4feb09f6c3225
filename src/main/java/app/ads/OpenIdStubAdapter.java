package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Turns the binder of the device-id service that DidFetcher binds to into a DidInterface; getId
 * calls the service's first method and reads back a string.
 */
final class OpenIdStubAdapter {
    private static final String DESCRIPTOR = "com.asus.msa.SupplementaryDID.IDidAidlInterface";

    private OpenIdStubAdapter() {
    }

    static DidInterface fromBinder(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        return new DidInterface() {
            @Override
            public String getId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        };
    }
}
