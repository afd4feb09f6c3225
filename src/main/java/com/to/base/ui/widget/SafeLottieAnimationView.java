/*
 * A Lottie view whose image assets go through its own delegate. For each asset, the delegate
 * either decodes an inline base64 data URI or opens the file from the app assets under the image
 * folder. It then resizes the result to the asset's declared size. A bad base64 payload, an asset
 * that cannot be opened, or running out of memory while decoding yields null for that image.
 */
package com.to.base.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.app.base.common.Logger;

import java.io.IOException;
import java.io.InputStream;

public class SafeLottieAnimationView extends LottieAnimationView {
    public SafeLottieAnimationView(Context context) {
        this(context, null);
    }

    public SafeLottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SafeLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupImageDelegate();
    }

    /**
     * Returns the input itself when the size already matches. Otherwise the input is recycled: a
     * 100x100 decode for a 50x50 asset returns a new 50x50 bitmap, and the 100x100 one becomes
     * unusable.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        Bitmap target = Bitmap.createScaledBitmap(bitmap, width, height, true);
        bitmap.recycle();
        return target;
    }

    public void setupImageDelegate() {
        setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                String fileName = asset.getFileName();
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inScaled = true;
                opts.inDensity = 160;

                String imageAssetsFolder = getImageAssetsFolder();
                if (!TextUtils.isEmpty(imageAssetsFolder)) {
                    // The trailing slash lets the folder be joined to the file name, so "images"
                    // and "img_0.png" open "images/img_0.png".
                    if (imageAssetsFolder.charAt(imageAssetsFolder.length() - 1) != '/') {
                        imageAssetsFolder += '/';
                    }
                }
                // Both the "data:" prefix and a later "base64," mark an inline image; the payload
                // is everything after the first comma.
                if (fileName.startsWith("data:") && fileName.indexOf("base64,") > 0) {
                    // Contents look like a base64 data URI, with the format data:image/png;base64,<data>.
                    byte[] data;
                    try {
                        data = Base64.decode(fileName.substring(fileName.indexOf(',') + 1), 0);
                    } catch (IllegalArgumentException e) {
                        Logger.debug("data URL did not have correct base64 format.", e);
                        return null;
                    }
                    return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
                }

                InputStream is;
                try {
                    // This exception is not an IOException, so the catch below does not handle it
                    // and it leaves fetchBitmap.
                    if (TextUtils.isEmpty(imageAssetsFolder)) {
                        throw new IllegalStateException(
                                "You must set an images folder before loading an image. Set it with LottieComposition#setImagesFolder or LottieDrawable#setImagesFolder");
                    }
                    is = getContext().getAssets().open(imageAssetsFolder + fileName);
                } catch (IOException e) {
                    Logger.debug("Unable to open asset.", e);
                    return null;
                }

                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(is, null, opts);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
                // decodeStream may return null for unreadable data, and scaleBitmap passes null
                // through unchanged.
                return scaleBitmap(bitmap, asset.getWidth(), asset.getHeight());
            }
        });
    }
}
