package app.ads;

import android.os.IInterface;

/**
 * Binder interface of the app's local keep-alive service, as LocalServiceConnection receives it.
 */
public interface ILocalService extends IInterface {
    String DESCRIPTOR = "app.ads.ILocalService";
}
