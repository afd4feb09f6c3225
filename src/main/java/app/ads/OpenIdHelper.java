package app.ads;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The open-id service OpenIdClient binds to (OpenIdProxy talks to it): the id of one kind (tag) for
 * a package and its signature digest.
 */
public interface OpenIdHelper extends IInterface {
    String getOpenId(String packageName, String signatureDigest, String tag) throws RemoteException;
}
