package app.ads;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;

import java.io.InputStream;

public class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {
    private static final String ASSET_URI_PREFIX = "file:///android_asset/";

    /**
     * Prefix length, 22 characters, computed once and used to cut the prefix from each URI string.
     */
    private static final int ASSET_PREFIX_LENGTH = ASSET_URI_PREFIX.length();

    private final AssetManager assetManager;
    private final AssetFetcherFactory<Data> assetFetcherFactory;

    public AssetUriLoader(AssetManager assetManager, AssetFetcherFactory<Data> assetFetcherFactory) {
        this.assetManager = assetManager;
        this.assetFetcherFactory = assetFetcherFactory;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
                                        @NonNull Options options) {
        String assetPath = uri.toString().substring(ASSET_PREFIX_LENGTH);
        // The full Uri is the source cache key, so different asset paths cache separately.
        return new LoadData<>(new ObjectKey(uri), assetFetcherFactory.buildFetcher(
                assetManager, assetPath));
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && ASSET_PATH_SEGMENT.equals(uri.getPathSegments().get(0));
    }

    private static final String ASSET_PATH_SEGMENT = "android_asset";

    /**
     * Lets each factory choose the concrete fetcher for its data type while AssetUriLoader stays
     * the same.
     */
    public interface AssetFetcherFactory<Data> {
        DataFetcher<Data> buildFetcher(AssetManager assetManager, String url);
    }

    public static class AssetStreamFactory implements ModelLoaderFactory<Uri, InputStream>,
            AssetFetcherFactory<InputStream> {
        private final AssetManager assetManager;

        public AssetStreamFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Passes itself as the fetcher factory, so loaders built here produce
            // AssetStreamFetcher instances.
            return new AssetUriLoader<>(assetManager, this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public DataFetcher<InputStream> buildFetcher(AssetManager assetManager, String path) {
            return new AssetStreamFetcher(assetManager, path);
        }
    }

    public static class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri,ParcelFileDescriptor>,
            AssetFetcherFactory<ParcelFileDescriptor> {
        private final AssetManager assetManager;

        public AssetFileDescriptorFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(
                @NonNull MultiModelLoaderFactory multiFactory) {
            // Loaders built here fetch through FileDescriptorAssetPathFetcher, which opens assets
            // as file descriptors instead of streams.
            return new AssetUriLoader<>(assetManager, this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> buildFetcher(AssetManager assetManager, String path) {
            return new FileDescriptorAssetPathFetcher(assetManager, path);
        }
    }
}
