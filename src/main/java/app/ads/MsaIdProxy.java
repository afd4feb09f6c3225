/*
 * Binder proxy that reads a string from a remote service: getInfo sends the interface token, runs
 * transaction 3 and returns the string in the reply.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class MsaIdProxy implements IInfoService {
    private IBinder remote;

    MsaIdProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final String getInfo() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
            this.remote.transact(3, data, reply, 0);
            // readException rethrows an error reported by the remote side before the string is
            // read; the finally block recycles both parcels either way.
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
