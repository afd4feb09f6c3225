package app.ads;

import android.os.IInterface;

/**
 * Binder interface of the live-wallpaper keep-alive service, as WallPaperServiceConnection receives it.
 */
public interface IWallPaperService extends IInterface {
    String DESCRIPTOR = "app.ads.IWallPaperService";
}
