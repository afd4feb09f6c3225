/*
 * Glide data fetcher that opens an app asset as an InputStream. The AssetPathFetcher base calls
 * loadResource with the stored manager and path, and passes the stream back to close during
 * cleanup.
 */
package app.ads;

import com.bumptech.glide.load.data.AssetPathFetcher;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamFetcher extends AssetPathFetcher<InputStream> {

    public AssetStreamFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    protected InputStream loadResource(AssetManager assetManager, String assetPath)
            throws IOException {
        // Throws IOException when no asset exists at the path, which fails the load.
        return assetManager.open(assetPath);
    }

    @Override
    protected void close(InputStream data) throws IOException {
        data.close();
    }

    @Override
    @NonNull
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
