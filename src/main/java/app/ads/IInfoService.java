/*
 * Binder interface with one string call that may throw RemoteException.
 */
package app.ads;

import android.os.IInterface;
import android.os.RemoteException;

public interface IInfoService extends IInterface {
    String getInfo() throws RemoteException;
}
