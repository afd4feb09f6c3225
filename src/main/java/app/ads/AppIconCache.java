/*
 * Keeps each app's label in an in-memory map and its icon as an image file under the external
 * cache's "app_icon" directory. warmUpCache walks the installed non-system apps on a background
 * thread, records each label and writes an icon only when its file is missing, then registers
 * PackageChangeReceiver. cacheAppInfo does the same for a single package and is called by that
 * receiver on install. getIconPath gives a package's file path and getAppLabel returns the label
 * recorded so far.
 */
package app.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import chip.cpu.sys.TopApp;

import com.lib.common.base.BaseApplication;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * App图标缓存管理
 */
public class AppIconCache {

    /**
     * Computed once when the class loads, from the application's external cache directory.
     */
    private static final String iconDir = BaseApplication.getInstance().getExternalCacheDir() + "/app_icon";
    /**
     * Stops a second warm-up from starting while one runs; the thread resets it when done, even
     * after an exception.
     */
    private static boolean loading = false;

    private static Map<String, String> labelMap = new HashMap<>();

    public static void warmUpCache(final Context context) {
        if (loading) return;
        loading = true;
        FileUtils.createDir(iconDir);
        // The scan runs off the calling thread; the receiver registration below happens at once,
        // without waiting for the scan.
        new Thread(() -> {
            List<ApplicationInfo> installList = null;
            try {
                PackageManager pm = context.getPackageManager();
                installList = pm.getInstalledApplications(0);
                Iterator<ApplicationInfo> iterator = installList.iterator();
                while (iterator.hasNext()) {
                    ApplicationInfo applicationInfo = iterator.next();
                    // Apps whose FLAG_SYSTEM bit is set are removed, so only the remaining apps
                    // get labels and icons.
                    if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        iterator.remove();
                    }
                }
                String pkgName;
                for (ApplicationInfo info : installList) {
                    pkgName = info.packageName;
                    String path = getIconPath(pkgName);
                    // The label is refreshed on every run, but an icon is written only when no
                    // file exists yet, so an existing icon file is never replaced.
                    labelMap.put(pkgName, info.loadLabel(context.getPackageManager()).toString());
                    File file = new File(path);
                    if (!file.exists()) {
                        Drawable icon = info.loadIcon(context.getPackageManager());
                        FileUtils.saveDrawableAsImage(path, icon);
                    }
                }
            } catch (Exception e) {
            }
            // Any exception ends the loop silently; labels and icons already saved stay in place.
            loading = false;
        }).start();
        // Safe to call repeatedly, because register keeps its own flag and registers only once.
        PackageChangeReceiver.register(context);
    }

    /**
     * Records the label and, if no file exists yet, saves the icon for one package. A lookup
     * failure, such as an unknown package name, is printed and nothing is stored.
     */
    public static void cacheAppInfo(Context context, String pkgName) {
        String path = getIconPath(pkgName);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        PackageManager pm = context.getPackageManager();

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        try {
            ApplicationInfo info = pm.getApplicationInfo(pkgName, 0);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            labelMap.put(pkgName, info.loadLabel(pm).toString());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            File file = new File(path);
            if (!file.exists()) {
                Drawable icon = pm.getApplicationIcon(pkgName);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                FileUtils.saveDrawableAsImage(path, icon);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    /**
     * Returns null for a package that neither the warm-up nor cacheAppInfo has recorded.
     */
    public static String getAppLabel(String packageName) {
        return labelMap.get(packageName);
    }

    /**
     * The file name is the package name with no extension; for package a.b the path is
     * <iconDir>/a.b.
     */
    public static String getIconPath(String packageName) {
        return iconDir + "/" + packageName;
    }
}
