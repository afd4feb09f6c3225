// Stand-in for the KeepLive library's live wallpaper: draws the drawable that KeepLive.default__6
// was given over the whole screen. Needs a manifest <service> entry with BIND_WALLPAPER and its
// res/xml wallpaper description.
package com.fanjun.keeplive;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class KeepLiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new Engine() {
            @Override
            public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                draw(holder);
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    draw(getSurfaceHolder());
                }
            }
        };
    }

    private void draw(SurfaceHolder holder) {
        int res = KeepLive.getWallpaperRes();
        Canvas canvas = res == 0 ? null : holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        Drawable drawable = getDrawable(res);
        drawable.setBounds(holder.getSurfaceFrame());
        drawable.draw(canvas);
        holder.unlockCanvasAndPost(canvas);
    }
}
