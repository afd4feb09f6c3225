package app.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder side of IWallPaperService: a service returns a subclass from onBind, and clients turn the IBinder they
 * receive into an IWallPaperService with asInterface.
 */
public abstract class WallPaperServiceStub extends Binder implements IWallPaperService {

    public WallPaperServiceStub() {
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
    public static IWallPaperService asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IWallPaperService) {
            return (IWallPaperService) local;
        }
        return new IWallPaperService() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
