package app.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Utilities for reading and writing {@link InputStream}, {@link OutputStream} and {@link
 * ByteBuffer}s.
 */
public final class ByteBufferUtils {
  /**
   * Size of the pooled scratch array used for stream copies: 16 KiB.
   */
  private static final int BUFFER_SIZE = 16384;
  /**
   * Holds at most one spare scratch array. getAndSet(null) hands it to one caller only; concurrent
   * callers allocate their own, and the last set wins.
   */
  private static final AtomicReference<byte[]> BUFFER_POOL = new AtomicReference<>();

  private ByteBufferUtils() {}

  /**
   * Maps the whole {@code File} read-only into memory and loads it. The position of the returned
   * {@link java.nio.ByteBuffer} will always be 0.
   *
   * @param file The File to read.
   */
  @NonNull
  public static ByteBuffer mapFileToBuffer(@NonNull File file) throws IOException {
    RandomAccessFile raf = null;
    FileChannel channel = null;
    try {
      long fileLength = file.length();
      // A mapped buffer is int-indexed, so files longer than Integer.MAX_VALUE bytes are rejected.
      // Empty files are rejected too.
      if (fileLength > Integer.MAX_VALUE) {
        throw new IOException("File too large to map into memory");
      } else if (fileLength == 0) {
        throw new IOException("File unsuitable for memory mapping");
      }
      raf = new RandomAccessFile(file, "r");
      channel = raf.getChannel();
      // load() pages the contents in now. The mapping stays valid after the channel and file are
      // closed in finally.
      return channel.map(FileChannel.MapMode.READ_ONLY, 0, fileLength).load();
    } finally {
      // Close failures are swallowed so they cannot replace the returned buffer or the exception
      // already thrown.
      if (channel != null) {
        try {
          channel.close();
        } catch (IOException ignored) {
          // Ignored.
        }
      }
      if (raf != null) {
        try {
          raf.close();
        } catch (IOException ignored) {
          // Ignored.
        }
      }
    }
  }

  /** Returns an InputStream for the buffer. The position of the buffer will be modified. */
  @NonNull
  public static InputStream asInputStream(@NonNull ByteBuffer byteBuffer) {
    return new ByteBufferInputStream(byteBuffer);
  }

  /** Writes the {@link ByteBuffer} into a byte[]. */
  @NonNull
  public static byte[] toByteArray(@NonNull ByteBuffer byteBuffer) {
    final byte[] result;
    BufferSlice slice = getSlice(byteBuffer);
    // Returns the backing array itself, not a copy, only when a writable array-backed buffer
    // starts at offset 0 and its limit covers the whole array. Writes to the result then show in
    // the buffer.
    if (slice != null && slice.offset == 0 && slice.length == slice.bytes.length) {
      result = byteBuffer.array();
    } else {
      // Copies index 0 up to the limit through a read-only duplicate, so the caller's position is
      // unchanged. With limit 10 and position 4, all 10 bytes are returned.
      ByteBuffer readOnlyBuffer = byteBuffer.asReadOnlyBuffer();
      result = new byte[readOnlyBuffer.limit()];
      ((Buffer) readOnlyBuffer).position(0);
      readOnlyBuffer.get(result);
    }
    return result;
  }

  /**
   * Writes the {@link ByteBuffer} into the {@link File}.
   *
   * @param byteBuffer The ByteBuffer.
   * @param file The file to write to.
   */
  public static void writeToFile(@NonNull ByteBuffer byteBuffer, @NonNull File file)
      throws IOException {
    ((Buffer) byteBuffer).position(0);
    RandomAccessFile raf = null;
    FileChannel channel = null;
    try {
      raf = new RandomAccessFile(file, "rw");
      channel = raf.getChannel();
      // Writes from index 0 to the limit and leaves the position at the limit. force(false)
      // flushes content, not metadata, to storage.
      channel.write(byteBuffer);
      channel.force(false);
      // Closed here so close errors propagate. The finally block closes again quietly, which does
      // nothing for objects already closed.
      channel.close();
      raf.close();
    } finally {
      if (channel != null) {
        try {
          channel.close();
        } catch (IOException ignored) {
          // Ignored.
        }
      }
      if (raf != null) {
        try {
          raf.close();
        } catch (IOException ignored) {
          // Ignored.
        }
      }
    }
  }

  /**
   * Writes the {@link ByteBuffer} into the {@link OutputStream}.
   *
   * @param byteBuffer The ByteBuffer to write. The position and remaining value of byteBuffer may
   *     be modified.
   * @param outputStream The OutputStream to write to.
   */
  public static void writeToStream(@NonNull ByteBuffer byteBuffer, @NonNull OutputStream outputStream)
      throws IOException {
    // Array-backed writable buffers are written in one call: limit bytes starting at arrayOffset.
    // The position is neither used nor changed.
    BufferSlice bufferSlice = getSlice(byteBuffer);
    if (bufferSlice != null) {
      outputStream.write(
          bufferSlice.bytes, bufferSlice.offset, bufferSlice.length);
    } else {
      // Takes the pooled array if it is free; otherwise allocates a new 16 KiB one.
      byte[] buffer = BUFFER_POOL.getAndSet(null);
      if (buffer == null) {
        buffer = new byte[BUFFER_SIZE];
      }

      // Copies from position to limit in chunks of at most 16384 bytes. For example, 40000 bytes
      // go as 16384, 16384 and 7232, and nothing remains afterwards.
      while (byteBuffer.remaining() > 0) {
        final int chunkSize = Math.min(byteBuffer.remaining(), buffer.length);
        byteBuffer.get(buffer, 0, chunkSize);
        outputStream.write(buffer, 0, chunkSize);
      }
      // The array goes back to the pool only on success. If the stream throws, it is dropped and
      // the next caller allocates a new one.
      BUFFER_POOL.set(buffer);
    }
  }

  /**
   * Returns a direct ByteBuffer containing a copy of the data in stream, with the position set
   * to 0.
   */
  @NonNull
  public static ByteBuffer readToBuffer(@NonNull InputStream is) throws IOException {
    // Buffers intermediate reads into a ByteArrayOutputStream and then copies the result.
    ByteArrayOutputStream baos = new ByteArrayOutputStream(BUFFER_SIZE);
    // Reuses the pooled read buffer whenever possible.
    byte[] buffer = BUFFER_POOL.getAndSet(null);
    if (buffer == null) {
      buffer = new byte[BUFFER_SIZE];
    }
    int len;
    // Only -1 ends the loop; a read of 0 bytes keeps looping.
    while ((len = is.read(buffer)) >= 0) {
      baos.write(buffer, 0, len);
    }
    BUFFER_POOL.set(buffer);
    byte[] bytes = baos.toByteArray();
    // A second copy of the bytes goes into a direct buffer, with the position reset to 0. An empty
    // stream yields a zero-capacity buffer.
    return ((ByteBuffer) ((Buffer) ByteBuffer.allocateDirect(bytes.length).put(bytes)).position(0));
  }

  /**
   * Returns a byte slice for the ByteBuffer if it is writable and backed by an array, or null
   * otherwise.
   */
  @Nullable
  private static BufferSlice getSlice(@NonNull ByteBuffer byteBuffer) {
    // Read-only and non-array buffers give null, since array() would throw for them.
    return byteBuffer.isReadOnly() || !byteBuffer.hasArray()
        ? null
        : new BufferSlice(
            byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit());
  }

  /** Internal InputStream implementation for InputStreams wrapping ByteBuffers. */
  private static class ByteBufferInputStream extends InputStream {
    private final ByteBuffer buffer;
    private static final int NO_MARK = -1;
    /**
     * Position saved by mark, -1 until mark is called. readLimit is ignored because the whole
     * buffer stays reachable.
     */
    private int markPos = NO_MARK;

    ByteBufferInputStream(@NonNull ByteBuffer buffer) {
      this.buffer = buffer;
    }

    @Override
    public int available() {
      return buffer.remaining();
    }

    @Override
    public synchronized void mark(int readLimit) {
      markPos = buffer.position();
    }

    @Override
    public boolean markSupported() {
      return true;
    }

    @Override
    public int read() {
      // Masks to 0..255, so the byte 0xFF reads as 255 and not as end of stream.
      return !buffer.hasRemaining() ? -1 : buffer.get() & 0xFF;
    }

    @Override
    public synchronized void reset() throws IOException {
      if (markPos == NO_MARK) {
        throw new IOException("Cannot reset to unset mark position");
      }
      ((Buffer) buffer).position(markPos);
    }

    @Override
    public long skip(long byteCount) throws IOException {
      if (!buffer.hasRemaining()) {
        return -1;
      }
      long toRead = Math.min(byteCount, available());
      ((Buffer) buffer).position((int) (buffer.position() + toRead));
      return toRead;
    }

    @Override
    public int read(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {
      if (!this.buffer.hasRemaining()) {
        return -1;
      }
      // Reads at most what remains. Asking for 100 bytes with 30 left copies 30 and returns 30.
      byteCount = Math.min(byteCount, available());
      this.buffer.get(buffer, byteOffset, byteCount);
      return byteCount;
    }
  }

  /** Holder class for a partial byte[]. */
  static final class BufferSlice {
    final byte[] bytes;
    final int offset;
    final int length;

    BufferSlice(@NonNull byte[] bytes, int offset, int length) {
      this.bytes = bytes;
      this.offset = offset;
      this.length = length;
    }
  }
}
