/*
 * Binder proxy that asks a remote OpenID service for an id string. getOpenId() writes the
 * interface token and three strings into a parcel, makes a blocking call and reads back one
 * string; asBinder() exposes the same binder.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/* package */ final class OpenIdProxy implements OpenIdHelper {
    private IBinder remote;

    /* package */ OpenIdProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final String getOpenId(String packageName, String appId, String key) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            // The remote reads these in the same order, so the order must not change.
            data.writeString(packageName);
            data.writeString(appId);
            data.writeString(key);
            // Transaction code 1 of the remote IOpenID service.
            this.remote.transact(1, data, reply, 0);
            // Rethrows an exception raised on the remote side before the result is read.
            reply.readException();
            String result = reply.readString();
            return result;
        } finally {
            // Both parcels are recycled even when the call throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
