package app.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder side of ILocalService: a service returns a subclass from onBind, and clients turn the IBinder they
 * receive into an ILocalService with asInterface.
 */
public abstract class LocalServiceStub extends Binder implements ILocalService {

    public LocalServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * A null binder gives null; a same-process binder gives its local object; any other binder is
     * wrapped so that asBinder hands it back.
     */
    public static ILocalService asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof ILocalService) {
            return (ILocalService) local;
        }
        return new ILocalService() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
