package app.ads;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {

    @NonNull
    private final BitmapPool bitmapPool;
    @NonNull
    private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    @NonNull
    private final  ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(@NonNull final BitmapPool bitmapPool, @NonNull final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder, @NonNull final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
        super();
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
        final Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            return bitmapTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
        } else if (drawable instanceof GifDrawable) {
            return gifTranscoder.transcode(castToGifResource(toTranscode), options);
        } else {
            // We can only handle Bitmap and Gif Drawables.
            return null;
        }
    }

    @NonNull
    private static Resource<GifDrawable> castToGifResource(@NonNull final Resource<Drawable> drawable) {
        return (Resource<GifDrawable>) (Resource) drawable;
    }
}
