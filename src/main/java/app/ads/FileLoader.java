package app.ads;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A simple {@link ModelLoader} for {@link java.io.File File}s that loads data from the
 * file using the given {@link FileOpener}.
 */
public class FileLoader<Data> implements ModelLoader<File, Data> {
  private static final String TAG = "FileLoader";

  private final FileOpener<Data> opener;

  public FileLoader(FileOpener<Data> opener) {
    this.opener = opener;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull File model, int width, int height,
                                      @NonNull com.bumptech.glide.load.Options options) {
    // The cache key comes from the File itself. The file is not opened here, only when the fetcher
    // runs.
    return new LoadData<>(new ObjectKey(model), new FileFetcher<>(model, opener));
  }

  @Override
  public boolean handles(@NonNull File model) {
    // Accepts every File. A missing or unreadable file is only detected at open time and reported
    // through onLoadFailed.
    return true;
  }

  /**
   * Opens a specific type of resource from a {@link File}.
   *
   * @param <Data> The type of data returned (i.e. {@link InputStream} or {@link
   *               ParcelFileDescriptor}).
   */
  public interface FileOpener<Data> {
    /**
     * Only FileNotFoundException becomes a load failure in the fetcher. Any other exception thrown
     * here propagates.
     */
    Data open(File file) throws FileNotFoundException;

    void close(Data data) throws IOException;

    Class<Data> getDataClass();
  }

  /**
   * Internal {@link DataFetcher} implementation for retrieving data for {@link File}s.
   *
   * @param <Data> the type of data returned by the fetcher given to {@link
   *               FileLoader.FileOpener#open(java.io.File)}.
   */
  @SuppressWarnings("WeakerAccess")
  private static final class FileFetcher<Data> implements DataFetcher<Data> {
    private final File file;
    private final FileOpener<Data> opener;
    /**
     * Holds the opened data so cleanup can close it. It stays null if open failed.
     */
    private Data data;

    FileFetcher(File file, FileOpener<Data> opener) {
      this.file = file;
      this.opener = opener;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
      try {
        data = opener.open(file);
        // The data is passed on still open. It is closed in cleanup, not here.
        callback.onDataReady(data);
      } catch (FileNotFoundException e) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
          Log.d(TAG, "Failed to open file", e);
        }
        callback.onLoadFailed(e);
      }
    }

    @Override
    public void cleanup() {
      if (data != null) {
        try {
          // A close failure is swallowed because cleanup has no caller to report it to.
          opener.close(data);
        } catch (IOException e) {
          // Ignored.
        }
      }
    }

    /**
     * Opening happens synchronously inside loadData, so there is nothing to interrupt.
     */
    @Override
    public void cancel() {
      // Do nothing.
    }

    @NonNull
    @Override
    public Class<Data> getDataClass() {
      return opener.getDataClass();
    }

    @NonNull
    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }

  /**
   * Factory for producing {@link FileLoader}s from {@link File}s to {@link InputStream}s.
   */
  @SuppressWarnings("WeakerAccess")
  public static class StreamFactory extends Factory<InputStream> {
    public StreamFactory() {
      super(new FileOpener<InputStream>() {
        @Override
        public InputStream open(File file) throws FileNotFoundException {
          return new FileInputStream(file);
        }

        @Override
        public void close(InputStream inputStream) throws IOException {
          inputStream.close();
        }

        @Override
        public Class<InputStream> getDataClass() {
          return InputStream.class;
        }
      });
    }
  }

  /**
   * Factory for producing {@link FileLoader}s from {@link File}s to {@link
   * ParcelFileDescriptor}s.
   */
  public static class FileDescriptorFactory extends Factory<ParcelFileDescriptor> {
    public FileDescriptorFactory() {
      super(new FileOpener<ParcelFileDescriptor>() {
        @Override
        public ParcelFileDescriptor open(File file) throws FileNotFoundException {
          return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
          parcelFileDescriptor.close();
        }

        @Override
        public Class<ParcelFileDescriptor> getDataClass() {
          return ParcelFileDescriptor.class;
        }
      });
    }
  }

  /**
   * Base factory for loading data from {@link File}s.
   *
   * @param <Data> The type of data that can be obtained from the loaded {@link File}s (e.g.
   *               {@link InputStream} or {@link ParcelFileDescriptor}).
   */
  public static class Factory<Data> implements ModelLoaderFactory<File, Data> {
    private final FileOpener<Data> opener;

    public Factory(FileOpener<Data> opener) {
      this.opener = opener;
    }

    @NonNull
    @Override
    public final ModelLoader<File, Data> build(@NonNull MultiModelLoaderFactory multiFactoryRegistry) {
      // Each build returns a new loader that shares the same opener.
      return new FileLoader<>(opener);
    }

    @Override
    public final void teardown() {
      // Do nothing.
    }
  }
}
