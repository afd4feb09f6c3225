package chip.cpu.sys.interfaces.view.permission;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

/**
 * The live-wallpaper row: granted when the live wallpaper in use is one of this app's.
 */
public class WpPermissionView extends BasePermissionView {

    public WpPermissionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getPermissionName() {
        return "动态壁纸";
    }

    @Override
    public boolean isFixed() {
        WallpaperInfo info = WallpaperManager.getInstance(getContext()).getWallpaperInfo();
        return info != null && getContext().getPackageName().equals(info.getPackageName());
    }

    @Override
    protected void requestPermission() {
        Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No chooser on this device: the row stays as it is.
        }
    }
}
