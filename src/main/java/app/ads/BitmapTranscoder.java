/*
 * Bitmap form of BitmapDrawableTranscoder: the result is already a Bitmap, so toBitmap returns it
 * unchanged, and the transition factory is passed to the parent.
 */
package app.ads;

import com.bumptech.glide.request.transition.TransitionFactory;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class BitmapTranscoder extends BitmapDrawableTranscoder<Bitmap> {
    public BitmapTranscoder(@NonNull TransitionFactory<Drawable> transcoder) {
        super(transcoder);
    }

    @Override
    @NonNull
    protected Bitmap toBitmap(@NonNull Bitmap result) {
        return result;
    }
}
