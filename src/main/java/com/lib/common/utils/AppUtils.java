package com.lib.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.app.base.common.DeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Installed apps (names, labels, icons, install time), services, and handing files to other apps
 * through the app's FileProvider (authority: package name + the given suffix).
 */
public class AppUtils {

    private static final long FAST_CLICK_INTERVAL = 500L;
    private static long lastClickTime;

    /** Package names of every installed package, in a list the caller may change. */
    public static List<String> getInstalledPackages(Context context) {
        List<String> names = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            names.add(info.packageName);
        }
        return names;
    }

    public static List<String> getInstalledPackageNames(Context context) {
        return getInstalledPackages(context);
    }

    /** The installed package names against which leftover (residue) paths are checked. */
    public static List<String> findCleanPaths(Context context) {
        return getInstalledPackages(context);
    }

    /** The installed apps that are not part of the system, less this app. */
    public static List<PackageInfo> getAppList(Context context) {
        List<PackageInfo> apps = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (info.applicationInfo != null && !info.packageName.equals(context.getPackageName())
                    && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                apps.add(info);
            }
        }
        return apps;
    }

    /** The app's label, or the package name itself when the package is not installed. */
    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            return packageName;
        }
    }

    public static String getAppLabel(Context context, String packageName) {
        return getAppName(context, packageName);
    }

    /** The app's icon, or null when the package is not installed. */
    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        return DeviceUtils.getVersionName(context);
    }

    /** When this app was first installed (ms since the epoch), or 0 when unknown. */
    public static long getInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Deletes the package's cache on external storage. */
    public static void clearCache(Context context, String packageName) {
        FileUtils.deleteFile(new File(FileUtils.getExternalCacheDirPath(packageName)));
        if (context.getPackageName().equals(packageName)) {
            FileUtils.deleteFile(context.getCacheDir());
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** True when called again within 500 ms of the last accepted call. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static void uninstallApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        start(context, intent);
    }

    public static Uri getFileUri(Context context, File file, String authoritySuffix) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + authoritySuffix, file);
        }
        return Uri.fromFile(file);
    }

    /** Opens the file in an app that views its type. */
    public static void openFile(Context context, String path, String authoritySuffix) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getFileUri(context, file, authoritySuffix), getMimeType(path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, intent);
    }

    public static void shareFile(Context context, String path, String authoritySuffix) {
        shareFile(context, new File(path), getMimeType(path), authoritySuffix);
    }

    /** Offers the file to the apps that take a shared file of this type. */
    public static void shareFile(Context context, File file, String mimeType, String authoritySuffix) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, getFileUri(context, file, authoritySuffix));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, Intent.createChooser(intent, null));
    }

    private static String getMimeType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        String type = extension == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        return type == null ? "*/*" : type;
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
