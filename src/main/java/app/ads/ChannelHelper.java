package app.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Reads the package name from a downloaded APK file, off the main thread, and hands it to the
 * callback on the main thread (null when the file is not a readable APK).
 */
public final class ChannelHelper {

    public interface ResultCallback {
        void onResult(String channel);
    }

    private ChannelHelper() {
    }

    public static void lookup(final Context context, final String fileName, final ResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String packageName = null;
                try {
                    PackageInfo info = context.getPackageManager().getPackageArchiveInfo(fileName, 0);
                    if (info != null) {
                        packageName = info.packageName;
                    }
                } catch (RuntimeException ignored) {
                }
                final String result = packageName;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                });
            }
        }, "ChannelHelper").start();
    }
}
