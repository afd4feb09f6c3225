package app.ads;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Resolves Uri models for http and https only, by handing the string form of the Uri to the
 * GlideUrl loader this wraps.
 */
public class UriLoader implements ModelLoader<Uri, InputStream> {
    private static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(
            Arrays.asList("http", "https")));
    private final ModelLoader<GlideUrl, InputStream> modelLoader;

    public UriLoader(ModelLoader<GlideUrl, InputStream> modelLoader) {
        this.modelLoader = modelLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri model, int width, int height, @NonNull Options options) {
        return this.modelLoader.buildLoadData(new GlideUrl(model.toString()), width, height, options);
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        // A Uri with no scheme yields null here, which the set does not contain, so such models
        // are not handled.
        return SUPPORTED_SCHEMES.contains(model.getScheme());
    }

    public static class UriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        @NonNull
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory registry) {
            // The GlideUrl loader comes from the registry, so the registry decides how the string
            // is fetched.
            return new UriLoader(registry.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {}
    }
}
