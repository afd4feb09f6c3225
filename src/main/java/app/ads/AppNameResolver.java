package app.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Looks up an installed app's label by package name off the main thread and hands it to the
 * callback on the main thread (null when the package is not installed).
 */
public final class AppNameResolver {

    public interface ResolveCallback {
        void onResolved(String appName);
    }

    private AppNameResolver() {
    }

    public static void resolve(final Context context, final String packageName, final ResolveCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String name = null;
                try {
                    PackageManager pm = context.getPackageManager();
                    ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                    name = String.valueOf(info.loadLabel(pm));
                } catch (Exception ignored) {
                }
                final String result = name;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResolved(result);
                        }
                    }
                });
            }
        }, "AppNameResolver").start();
    }
}
