/*
 * Wraps a remote IBinder and reads one string from it with a synchronous binder transaction,
 * returning "" when the call fails.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

final class OpenDeviceIdProxy implements IServiceBinder {
    private IBinder remote;

    OpenDeviceIdProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    // 通过Binder事务1向远端服务读取字符串，失败时返回空串
    @Override
    public final String getServiceName() {
        Parcel _data = Parcel.obtain();
        IBinder iBinder = this.remote;
        Parcel _reply = Parcel.obtain();
        try {
            // The interface token is written first so the remote service can check it before it
            // answers transaction code 1.
            _data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            iBinder.transact(1, _data, _reply, 0);
            // readException rethrows an exception reported by the remote side, and the catch below
            // turns that into "".
            _reply.readException();
            return _reply.readString();
        } catch (Throwable throwable) {
            LogUtil.logThrowable(throwable);
        } finally {
            // Both parcels are recycled in finally, on success and on failure alike.
            _reply.recycle();
            _data.recycle();
        }
        return "";
    }
}
