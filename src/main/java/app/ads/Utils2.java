/*
 * Static helpers used around image loading: hex encoding of byte arrays, checks and assertions for
 * the main or background thread, bitmap byte-size arithmetic, null-tolerant equality, and a seeded
 * hash chain. All the hash helpers build on combineHash, starting from seed 17 when no seed is
 * given. The size helpers get their per-pixel width from getBytesPerPixel.
 */
package app.ads;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Queue;

public final class Utils2 {
    private static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();
    /**
     * A shared scratch buffer of 64 chars, enough for 32 input bytes. toHexString locks on it so
     * that concurrent callers cannot overwrite each other's digits.
     */
    @SuppressWarnings("PMD.AvoidFinalLocalVariable") // Used for synchronized.
    private static final char[] hexBuffer = new char[8 * 8];

    private Utils2() {
        // Private constructor.
    }

    @NonNull
    public static String toHexString(@NonNull byte[] bytes) {
        synchronized (hexBuffer) {
            return toHex(bytes, hexBuffer);
        }
    }

    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isOnBackgroundThread() {
        return !isOnMainThread();
    }

    /** Returns the in memory size of the given bitmap in bytes. */
    @Deprecated
    public static int getBitmapSize(@NonNull Bitmap bitmap) {
        return getBitmapByteCount(bitmap);
    }

    /** Returns false for zero and negative dimensions other than {@link Integer#MIN_VALUE}. */
    public static boolean areValidDimensions(int width, int height) {
        return isValidDimension(width) && isValidDimension(height);
    }

    public static void assertMainThread() {
        if (!Utils2.isOnMainThread()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

    @NonNull
    private static String toHex(@NonNull byte[] bytes, @SuppressWarnings("PMD.AvoidArrayLoops") @NonNull char[] hexChars) {
        // An input longer than the buffer gets a fresh array, so a 40-byte input allocates 80
        // chars instead of using the shared 64.
        if (bytes.length * 2 > hexChars.length) {
            hexChars = new char[bytes.length * 2];
        }
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF turns a negative byte into the range 0-255; for example, byte -1
            // becomes 255 and is written as "ff".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_CHARS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_CHARS[v & 0x0F];
        }
        // Only the first length*2 chars are used, since the shared buffer may still hold leftovers
        // from a longer earlier input.
        return new String(hexChars, 0, bytes.length * 2);
    }

    @SuppressWarnings("PMD.SimplifyBooleanReturns")
    public static boolean equals(@Nullable Object a, @Nullable Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static int hashInt(int val) {
        return combineHash(val, HASH_INITIAL);
    }

    /**
     * Returns the in memory size of the given {@link Bitmap} in bytes.
     *
     * @param bitmap The {@link Bitmap} to measure.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static int getBitmapByteCount(@NonNull Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            throw new IllegalStateException("Cannot obtain size for recycled Bitmap: " + bitmap + "["
                    + bitmap.getWidth() + "x" + bitmap.getHeight() + "] " + bitmap.getConfig());
        }
        // getAllocationByteCount can be larger than row bytes times height when a bitmap reuses a
        // bigger allocation. If it throws NullPointerException, the code falls through to that
        // product.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                return bitmap.getAllocationByteCount();
            } catch (NullPointerException npe) {
                // Fall back to row bytes * height below.
            }
        }
        return bitmap.getHeight() * bitmap.getRowBytes();
    }

    /**
     * Returns the size in bytes of a bitmap with the given width, height and config.
     *
     * @param width The width of the bitmap.
     * @param height The height of the bitmap.
     * @param config The config of the bitmap, may be null.
     */
    public static int getBitmapByteSize(int width, int height, @Nullable Bitmap.Config config) {
        // This is plain int arithmetic: 1000 x 1000 with RGB_565 gives 2,000,000, and any result
        // past Integer.MAX_VALUE wraps around.
        return width * height * getBytesPerPixel(config);
    }

    private static int getBytesPerPixel(@Nullable Bitmap.Config config) {
        // A null config is treated as ARGB_8888.
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }

        int bytesPerPixel;
        // Any config without a case here falls to the default of 4 bytes, the same as ARGB_8888.
        switch (config) {
            case ALPHA_8:
                bytesPerPixel = 1;
                break;
            case RGB_565:
            case ARGB_4444:
                bytesPerPixel = 2;
                break;
            case RGBA_F16:
                bytesPerPixel = 8;
                break;
            case ARGB_8888:
            default:
                bytesPerPixel = 4;
                break;
        }
        return bytesPerPixel;
    }

    public static void assertBackgroundThread() {
        if (!Utils2.isOnBackgroundThread()) {
            throw new IllegalArgumentException("You must call this method on a background thread");
        }
    }

    @NonNull
    public static <T> Queue<T> createQueue(int size) {
        return new ArrayDeque<T>(size);
    }

    @NonNull
    public static <T> List<T> copyNonNull(@NonNull Collection<T> data) {
        // Null entries are dropped and the order is kept, so [a, null, b] gives [a, b].
        List<T> result = new ArrayList<T>(data.size());
        for (T datum : data) {
            if (datum != null) {
                result.add(datum);
            }
        }
        return result;
    }

    @SuppressWarnings("PMD.SimplifyBooleanReturns")
    public static boolean areEquivalent(@Nullable Object a, @Nullable Object b) {
        if (a == null) {
            return b == null;
        } else {
            // Glide Model instances are compared with isEquivalentTo instead of equals.
            if (a instanceof com.bumptech.glide.load.model.Model) {
                return ((com.bumptech.glide.load.model.Model) a).isEquivalentTo(b);
            }
            return a.equals(b);
        }
    }

    public static int hashFloat(float val) {
        return hashFloatSeed(val, HASH_INITIAL);
    }

    public static int hashFloatSeed(float val, int seed) {
        // floatToIntBits makes 0.0f and -0.0f hash differently, while every NaN hashes the same.
        return combineHash(Float.floatToIntBits(val), seed);
    }

    public static int hashObject(@Nullable Object object, int seed) {
        // A null object contributes 0, the same as an object whose hashCode is 0.
        return combineHash(object == null ? 0 : object.hashCode(), seed);
    }

    public static int hashBooleanSeed(boolean value, int seed) {
        return combineHash(value ? 1 : 0, seed);
    }

    public static int hashBoolean(boolean val) {
        return hashBooleanSeed(val, HASH_INITIAL);
    }

    private static final int HASH_MULTIPLIER = 31;
    private static final int HASH_INITIAL = 17;

    public static int combineHash(int val, int seed) {
        // Each step computes seed*31 + val in int arithmetic that wraps on overflow. For example,
        // hashInt(5) gives 31*17+5 = 532, and hashing another value feeds 532 back in as the seed.
        int result = HASH_MULTIPLIER * seed + val;
        return result;
    }

    private static boolean isValidDimension(int dimen) {
        return dimen > 0 || dimen == Integer.MIN_VALUE;
    }
}
