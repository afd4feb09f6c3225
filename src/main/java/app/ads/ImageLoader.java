/*
 * Singleton helper that loads an image URL as a Bitmap through Glide into either an ImageView or a
 * Glide Target. Both load methods pass isContextValid first, and when it fails they log and return
 * without loading, so in that case a Target receives no callback at all.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * 图片加载类
 */
public class ImageLoader {
    private static final String TAG = "ImageLoader";
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * A destroyed or finishing Activity is rejected before Glide.with sees it; isDestroyed exists
     * only from API 17, so older releases check isFinishing alone.
     */
    private boolean isContextValid(Context context) {
        if (context == null) {
            Log.e(TAG, "You cannot start a load on a null Context");
            return false;
        }
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()) {
                Log.e(TAG, "You cannot start a load for a destroyed activity");
                return false;
            } else if (((Activity) context).isFinishing()) {
                Log.e(TAG, "You cannot start a load for a finishing activity");
                return false;
            }
        }
        return true;
    }

    /**
     * 加载图片到ImageView显示
     */
    public void load(Context context, String url, RequestOptions options, ImageView view) {
        if (!isContextValid(context)) {
            return;
        }
        RequestBuilder<Bitmap> request = Glide.with(context)
                .asBitmap()
                .load(url);
        // Null options keep Glide's default request settings.
        if (options != null) {
            request.apply(options);
        }
        request.into(view);
    }

    /**
     * 加载图片到指定的 target
     */
    public void loadIntoTarget(
            Context context,
            String url,
            RequestOptions options,
            Target<Bitmap> target
    ) {
        if (!isContextValid(context)) {
            return;
        }
        RequestBuilder<Bitmap> request = Glide.with(context)
                .asBitmap()
                .load(url);
        if (options != null) {
            request.apply(options);
        }
        request.into(target);
    }
}
