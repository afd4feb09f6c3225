/*
 * Loads bitmaps from http URLs or local paths and caches them in a 10 MB in-memory LRU and a 50 MB
 * disk LRU, both static and so shared by every instance. Each display or load method first asks
 * getBitmapFromCache, which checks memory and then disk. On a miss it starts a new thread that
 * decodes the image, puts it in the memory cache and posts it to this instance's Handler. The
 * Handler drops any result whose url no longer equals currentUrl, so only the latest request on an
 * instance reaches its ImageView or callback. Only preloadBitmap writes to the disk cache.
 */
package com.app.base.common;

import com.lib.common.utils.FileUtils;
import app.ads.ActivityStack;
import com.bumptech.glide.disklrucache.DiskLruCache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ImageLoader {
    private static final String TAG = "ImageLoader";

    /**
     * Capacity is counted in bytes because sizeOf charges each entry its getByteCount(); for
     * example, a 1000x1000 ARGB_8888 bitmap uses 4,000,000 of the 10,485,760 budget.
     */
    private static LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(10 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /**
     * On a cache hit these run synchronously on the caller's thread; after a background load they
     * run on the handler's thread.
     */
    public interface LoadCallback {
        void onLoadComplete(Bitmap bitmap);
        void onLoadFailed();
    }

    /**
     * Stays null if opening fails; every disk read and write checks for null and then acts as a
     * miss or a no-op.
     */
    private static DiskLruCache diskCache;

    static {
        try {
            // Runs at class load, so the Context from ActivityStack.getApplication() must be
            // available by then; the open arguments are app version 1, one value per entry and a
            // 50 MB limit.
            File diskDir = getDiskCacheDir(ActivityStack.getApplication(), "ImageLoader");
            diskCache = DiskLruCache.open(diskDir, 1, 1, 50 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts out empty so the handler can call get() without a null check; the view is held weakly
     * so a pending download does not keep it alive.
     */
    private WeakReference<ImageView> imageViewRef = new WeakReference<ImageView>(null);
    /**
     * Tags the latest request on this instance; the handler compares it with the url attached to
     * each message.
     */
    private String currentUrl;
    /**
     * Kept across calls; displayImage and displayImageAsync leave it unchanged.
     */
    private LoadCallback callback;

    /**
     * URLs with a preload in progress; guarded by synchronizing on the list itself, so concurrent
     * preloadBitmap calls for one url start only one thread.
     */
    private static List<String> loadingUrls = new ArrayList<>();

    /**
     * Decodes the disk entry keyed by CacheKeys.generateKey(url) and, on success, also adds it to
     * memory; returns null when the disk cache is absent, the entry is missing or decoding fails.
     */
    private static Bitmap getBitmapFromDiskCache(String url) {
        InputStream in = null;
        Bitmap bitmap = null;
        try {
            if (diskCache != null) {
                String key = CacheKeys.generateKey(url);
                DiskLruCache.Value snapshot = diskCache.get(key);
                if (snapshot != null) {
                    Logger.debug(TAG, "getBitmapFromDiskCache", "snapshot != null");
                    in = new FileInputStream(snapshot.getFile(0));
                    bitmap = BitmapFactory.decodeStream(in);
                }
                Logger.debug(TAG, "getBitmapFromDiskCache", "bitmap", bitmap);
            }
        } catch (IOException e) {
            Logger.error(TAG, "getBitmapFromDiskCache", e);
            e.printStackTrace();
        } finally {
            // Closes the stream on both the success path and the IOException path.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (bitmap != null) {
            addBitmapToCache(url, bitmap);
        }

        return bitmap;
    }

    /**
     * An empty or null url returns null without touching either cache. A disk hit goes into memory
     * both through getBitmapFromDiskCache and through the put below, with the same bitmap each
     * time.
     */
    public static Bitmap getBitmapFromCache(String url) {
        Logger.debug(TAG, "getBitmapFromCache", url);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap == null) {
            bitmap = getBitmapFromDiskCache(url);

            if (bitmap != null) {
                Logger.debug(TAG, "getBitmapFromCache", "diskLruCache");
                memoryCache.put(url, bitmap);
            }
        } else {
            Logger.debug(TAG, "getBitmapFromCache", "lruCache");
        }
        if (bitmap != null) {
            Logger.debug(TAG, "getBitmapFromCache", "bitmap size", bitmap.getByteCount());
        }
        return bitmap;
    }

    /**
     * Synchronized on the class, so the check and the put happen together; a url that is already
     * cached keeps its first bitmap, and a later one for the same url is ignored.
     */
    public static synchronized void addBitmapToCache(String url, Bitmap bitmap) {
        if (TextUtils.isEmpty(url) || bitmap == null) {
            return;
        } else {
            Logger.debug(TAG, "addBitmapToCache", url);
            if (memoryCache.get(url) == null) {
                memoryCache.put(url, bitmap);
            }
        }
    }

    private static File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        // Falls back to internal storage when removable external storage is not mounted
        if (!"mounted".equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()
                || context.getExternalCacheDir() == null) {
            // Also taken whenever getExternalCacheDir() returns null, whatever the storage state,
            // because && binds tighter than ||.
            cachePath = context.getCacheDir().getPath();
        } else {
            cachePath = context.getExternalCacheDir().getPath();
        }
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
     * this ImageLoader, and handleMessage runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops stale results: after request A and then request B on one instance, A's late
            // download never reaches the view or the callback.
            if (!TextUtils.equals(currentUrl, msg.getData().getString("url"))) {
                return;
            }
            // A null obj means the load failed; only displayImageWithCallback,
            // loadImageWithCallback and displayRoundImage send such messages.
            if (msg.obj == null) {
                if (callback != null) {
                    callback.onLoadFailed();
                }
            } else {
                Bitmap bitmap = (Bitmap) msg.obj;
                if (imageViewRef.get() != null) {
                    imageViewRef.get().setImageBitmap(bitmap);
                }
                if (callback != null) {
                    callback.onLoadComplete(bitmap);
                }
            }
        }
    };

    /**
     * On a cache hit the bitmap is set directly and imageViewRef is not replaced; any earlier
     * pending result is still dropped because currentUrl has changed.
     */
    public void displayImage(final ImageView imageView, final String url) {
        currentUrl = url;
        Bitmap cacheBitmap = getBitmapFromCache(url);
        if (cacheBitmap != null) {
            imageView.setImageBitmap(cacheBitmap);
            return;
        }
        imageViewRef = new WeakReference<ImageView>(imageView);

        new Thread() {
            @Override
            public void run() {
                super.run();
                // The corner radius is ScreenUtils.dp2px(5.0F), and the rounded copy is what
                // enters the memory cache; on failure nothing is posted, so the view keeps its old
                // image.
                Bitmap bitmap = toRoundCorner(getBitmap(url), ScreenUtils.dp2px(5.0F));
                if (bitmap != null) {
                    Message message = Message.obtain();
                    message.obj = bitmap;
                    message.getData().putString("url", url);
                    addBitmapToCache(url, bitmap);
                    handler.sendMessage(message);
                }
            }
        }.start();
    }

    /**
     * Writes each key at most once and leaves an existing entry untouched. It shares the class
     * monitor with addBitmapToCache, so the two never run at once. The format comes from the url's
     * last extension: PNG for .png in any letter case, otherwise JPEG at quality 100. A url with
     * no dot makes substring throw, and the catch logs that.
     */
    private static synchronized void addBitmapToDiskCache(String url, Bitmap bitmap) {
        if (TextUtils.isEmpty(url) || bitmap == null) {
            return;
        } else if (diskCache != null) {
            Logger.debug(TAG, "addToDiskCache", url);
            String key = CacheKeys.generateKey(url);
            DiskLruCache.Value snapshot;
            DiskLruCache.Editor editor = null;
            OutputStream out = null;
            try {
                snapshot = diskCache.get(key);
                if (snapshot == null) {
                    editor = diskCache.edit(key);
                    if (editor != null) {
                        out = new FileOutputStream(editor.getFile(0));

                        if (".png".equalsIgnoreCase(url.substring(url.lastIndexOf(".")))) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        } else {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        }
                        editor.commit();
                        out.close();
                    }
                } else {
                    new FileInputStream(snapshot.getFile(0)).close();
                }
            } catch (Exception e) {
                Log.e(TAG, "addToDiskCache - " + e);
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                    }
                }
                // Discards a half-written entry when an exception occurred before commit; after a
                // successful commit it has no effect.
                if (editor != null) {
                    editor.abortUnlessCommitted();
                }
            }
            Logger.debug(TAG, "addToDiskCache done");
        }
    }

    /**
     * Same flow as displayImage, but it caches and shows the bitmap as decoded, without rounding
     * the corners.
     */
    public void displayImageAsync(final ImageView imageView, final String url) {
        currentUrl = url;
        Bitmap cacheBitmap = getBitmapFromCache(url);
        if (cacheBitmap != null) {
            imageView.setImageBitmap(cacheBitmap);
            return;
        }
        imageViewRef = new WeakReference<ImageView>(imageView);

        new Thread() {
            @Override
            public void run() {
                super.run();
                Bitmap bitmap = getBitmap(url);
                if (bitmap != null) {
                    Message message = Message.obtain();
                    message.obj = bitmap;
                    message.getData().putString("url", url);
                    addBitmapToCache(url, bitmap);
                    handler.sendMessage(message);
                }
            }
        }.start();
    }

    /**
     * Fills both caches without touching any view or the handler. It skips empty urls, memory hits
     * and urls already being preloaded. Then, on a new thread, it checks disk; a disk hit moves
     * into memory through getBitmapFromDiskCache, and a miss is decoded with sampling and stored
     * in both caches.
     */
    public void preloadBitmap(final String url, final int reqWidth, final int reqHeight) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (memoryCache.get(url) != null) {
            return;
        }
        synchronized (loadingUrls) {
            if (loadingUrls.contains(url)) {
                return;
            }
            loadingUrls.add(url);
        }
        Logger.debug(TAG, "preloadBitmapToCache", url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap cacheBitmap = getBitmapFromDiskCache(url);
                if (cacheBitmap == null) {
                    Bitmap bitmap = getSampledBitmap(url, reqWidth, reqHeight);
                    if (bitmap != null) {
                        addBitmapToCache(url, bitmap);
                        addBitmapToDiskCache(url, bitmap);
                    }
                }
                // Runs whether or not the load succeeded, so a later preload of the same url can
                // retry.
                synchronized (loadingUrls) {
                    loadingUrls.remove(url);
                }
            }
        }).start();
    }

    /**
     * Like displayImageAsync, but it reports through the callback, and a failed load still posts a
     * message with a null obj so onLoadFailed fires.
     */
    public void displayImageWithCallback(final ImageView imageView, final String url, LoadCallback callback) {
        currentUrl = url;
        this.callback = callback;
        Bitmap cacheBitmap = getBitmapFromCache(url);
        if (cacheBitmap != null) {
            imageView.setImageBitmap(cacheBitmap);
            if (this.callback != null) {
                this.callback.onLoadComplete(cacheBitmap);
            }
            return;
        }
        imageViewRef = new WeakReference<ImageView>(imageView);

        new Thread() {
            @Override
            public void run() {
                super.run();
                Bitmap bitmap = getBitmap(url);
                Message message = Message.obtain();
                message.obj = bitmap;
                message.getData().putString("url", url);
                // addBitmapToCache ignores a null bitmap, so failed loads are never cached.
                addBitmapToCache(url, bitmap);
                handler.sendMessage(message);
            }
        }.start();
    }

    public void loadImageWithCallback(final String url, LoadCallback callback) {
        currentUrl = url;
        this.callback = callback;
        // Clearing the view reference means a download started by an earlier display call on this
        // instance will not set that view.
        imageViewRef = new WeakReference<ImageView>(null);
        Bitmap cacheBitmap = getBitmapFromCache(url);
        if (cacheBitmap != null) {
            if (this.callback != null) {
                this.callback.onLoadComplete(cacheBitmap);
            }
            return;
        }

        new Thread() {
            @Override
            public void run() {
                super.run();
                Bitmap bitmap = getBitmap(url);
                Message message = Message.obtain();
                message.obj = bitmap;
                message.getData().putString("url", url);
                addBitmapToCache(url, bitmap);
                handler.sendMessage(message);
            }
        }.start();
    }

    /**
     * Fetches with GET and a 5-second connect timeout; any response other than 200, or any
     * Throwable, gives null. With positive reqWidth and reqHeight, the body is buffered in memory
     * so it can be decoded twice, first for bounds and then subsampled; otherwise it is decoded
     * straight from the stream.
     */
    private Bitmap downloadBitmap(String pathUrl, int reqWidth, int reqHeight) {
        InputStream is = null;
        Bitmap bitmap = null;

        try {
            URL url = new URL(pathUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            int retCode = conn.getResponseCode();
            Logger.debug(TAG, reqWidth, reqHeight, "retCode = " + retCode, "url = " + pathUrl);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();

                if (reqWidth > 0 && reqHeight > 0) {
                    byte[] data = readStream(is);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // This first pass fills only outWidth and outHeight and allocates no pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    int inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
                    options.inSampleSize = inSampleSize;
                    options.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                } else {
                    bitmap = BitmapFactory.decodeStream(is);
                }

                conn.disconnect();
                Logger.debug(TAG, "getNetworkBitmap", bitmap, pathUrl);
            }
        } catch (Throwable e) {
            Logger.error(TAG, "getNetworkBitmap", e);
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    /**
     * Rounds the corners by pixels and, unlike displayImage, posts an empty message on failure so
     * onLoadFailed fires. A cache hit returns the bitmap as it was stored and calls the callback
     * without a null check, so callback must be non-null.
     */
    public void displayRoundImage(final String pathUrl, final float pixels, LoadCallback callback) {
        currentUrl = pathUrl;
        this.callback = callback;
        imageViewRef = new WeakReference<ImageView>(null);
        Bitmap cacheBitmap = getBitmapFromCache(pathUrl);
        if (cacheBitmap != null) {
            this.callback.onLoadComplete(cacheBitmap);
        } else {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    Bitmap bitmap = toRoundCorner(getBitmap(pathUrl), pixels);
                    if (bitmap != null) {
                        Message message = Message.obtain();
                        message.obj = bitmap;
                        message.getData().putString("url", pathUrl);
                        addBitmapToCache(pathUrl, bitmap);
                        handler.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        message.getData().putString("url", pathUrl);
                        handler.sendMessage(message);
                    }
                }
            }.start();
        }
    }

    /**
     * Zero dimensions make downloadBitmap skip sampling and decode at full size.
     */
    public Bitmap getBitmap(String pathUrl) {
        return getSampledBitmap(pathUrl, 0, 0);
    }

    public Bitmap getSampledBitmap(String pathUrl, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(pathUrl)) {
            return null;
        }
        // Any path starting with http, including https, goes to the network; anything else is
        // decoded as a local file by FileUtils.decodeBitmapFile.
        if (pathUrl.startsWith("http")) {
            bitmap = downloadBitmap(pathUrl, reqWidth, reqHeight);
        } else {
            bitmap = FileUtils.decodeBitmapFile(pathUrl);
        }
        return bitmap;
    }

    /**
     * Reads to end of stream in 1 KB chunks and closes the input itself, so the later close in
     * downloadBitmap is a second close.
     */
    private byte[] readStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inStream.read(buffer)) != -1) {
            outSteam.write(buffer, 0, len);
        }
        inStream.close();
        outSteam.close();
        return outSteam.toByteArray();
    }

    /**
     * Divides each source dimension by the requested one using integer division and keeps the
     * larger ratio. For example, a 4000x3000 source with a 1000x1000 request gives max(4, 3) = 4
     * and decodes at 1000x750. Returns 1 when the image already fits.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;

        if ((reqHeight > 0 && reqWidth > 0 && height > reqHeight) || width > reqWidth) {
            final int heightRatio = height / reqHeight;
            final int widthRatio = width / reqWidth;

            inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
        }

        Logger.debug(TAG, "getBitmapSampleSize", inSampleSize);
        return inSampleSize;
    }

    /**
     * Returns a new ARGB_8888 copy with corners of radius pixels cut to transparent, and returns
     * null for null input. After the canvas is cleared, the round rect is drawn opaque; SRC_IN
     * then keeps the source bitmap only where that shape was painted, so the paint color never
     * shows.
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, float pixels) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth()
                , bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xFF424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }
}
