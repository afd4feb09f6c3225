/*
 * Receives binder callbacks for the wallpaper service, stores the converted interface on its
 * WallPaperServiceHolder and releases the holder's latch.
 */
package app.ads;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class WallPaperServiceConnection implements ServiceConnection {
    private WallPaperServiceHolder owner;

    WallPaperServiceConnection(WallPaperServiceHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        try {
            IWallPaperService t = WallPaperServiceStub.asInterface(service);
            // A null conversion result leaves the holder's current reference untouched, though the
            // latch is still counted down below.
            if (t != null) {
                owner.service = t;
            }
        } catch (Throwable e) {
            // On a thrown error the latch is released here and the method returns, so the
            // count-down after the try is skipped and runs only once per callback.
            if (owner.latch != null) {
                owner.latch.countDown();
                return;
            }
            return;
        }
        if (owner.latch == null) {
            return;
        }
        owner.latch.countDown();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        owner.service = null;
    }
}
