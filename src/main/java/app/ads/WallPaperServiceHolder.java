package app.ads;

import android.content.Context;
import android.content.Intent;

/**
 * Binds the live-wallpaper keep-alive service and waits for WallPaperServiceConnection to hand over its IWallPaperService (or to give up).
 */
public final class WallPaperServiceHolder extends BoundServiceHolder<IWallPaperService> {

    public IWallPaperService bind(Context context, Intent intent, long timeoutMs) {
        return bind(context, intent, timeoutMs, new WallPaperServiceConnection(this));
    }
}
