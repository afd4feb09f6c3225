package app.ads;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class BitmapTranscoder extends BitmapDrawableTranscoder<Bitmap> {
    public BitmapTranscoder(@NonNull ResourceTranscoder2<Drawable> transcoder) {
        super(transcoder);
    }

    @Override
    @NonNull
    protected Bitmap toBitmap(@NonNull Bitmap result) {
        return result;
    }
}
