package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes {@link java.io.InputStream InputStreams} to {@link File Files} using pooled buffers.
 */
public class StreamFileEncoder implements Encoder<InputStream> {
  private static final String TAG = "StreamEncoder";
  private final ArrayPool arrayPool;

  public StreamFileEncoder(ArrayPool arrayPool) {
    super();
    this.arrayPool = arrayPool;
  }

  @Override
  public boolean encode(@NonNull final InputStream data, @NonNull final File file, @NonNull final Options options) {
    // 64 KB buffer taken from the pool
    final byte[] buffer = arrayPool.get(65536, byte[].class);
    boolean success = false;
    OutputStream os = null;
    try {
      os = new FileOutputStream(file);
      int read;
      while ((read = data.read(buffer)) != -1) {
        os.write(buffer, 0, read);
      }
      os.close();
      success = true;
    } catch (final IOException e) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, "Failed to encode data onto the OutputStream", e);
      }
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (final IOException e) {
          // Do nothing.
        }
      }
      arrayPool.put(buffer);
    }
    return success;
  }
}
