package app.ads;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A Glide bitmap transformation that runs the picture through one GPUImage filter. Subclasses
 * set the filter up and name it by getId (or getCacheKey), which keys the cached result.
 */
public class GPUImageFilterTransformation implements Transformation<Bitmap> {
    private final GPUImageFilter filter;

    public GPUImageFilterTransformation(GPUImageFilter filter) {
        this.filter = filter;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public String getId() {
        return getClass().getName();
    }

    public String getCacheKey() {
        return getId();
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        GPUImage gpuImage = new GPUImage(context);
        gpuImage.setImage(resource.get());
        gpuImage.setFilter(filter);
        Bitmap result = gpuImage.getBitmapWithFilterApplied();
        if (result == null) {
            return resource;
        }
        return BitmapResource.obtain(result, Glide.get(context).getBitmapPool());
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getCacheKey().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GPUImageFilterTransformation
                && ((GPUImageFilterTransformation) o).getCacheKey().equals(getCacheKey());
    }

    @Override
    public int hashCode() {
        return getCacheKey().hashCode();
    }
}
