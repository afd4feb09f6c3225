/*
 * Checks whether a package is installed and launches the system installer for an APK given as a
 * URI or as a file path. installApkByPath turns the path into a URI through getApkUri, which uses
 * FileProvider from Android N on and a file URI before that. Each install method returns true once
 * startActivity returns, and false after logging any Throwable.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.app.base.common.Logger;

import java.io.File;

public class ApkInstaller {
    /**
     * getPackageInfo throws when the package is missing; the throwable is logged, packageInfo
     * stays null and the method returns false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;

        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Throwable e) {
            Logger.error("ToSdk", "IsPkgInstalled (Throwable)", e);
        }

        return packageInfo != null;
    }

    /**
     * This suffix is appended to the app's package name to form the FileProvider authority, which
     * must match a provider declared in the manifest or getUriForFile throws.
     */
    private static String fileProviderSuffix = ".fileprovider";

    public static void setFileProviderSuffix(String suffix) {
        fileProviderSuffix = suffix;
    }

    public static boolean installApkFromUri(Context context,
                                            Uri uri,
                                            boolean isReturnInstallResult) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            // From Android N on, the installer is also granted read permission on the URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // NEW_TASK is required when the context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //FLAG_GRANT_READ_URI_PERMISSION表示对数据的读权限，FLAG_GRANT_WRITE_URI_PERMISSION表示对数据的写权限
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.putExtra(Intent.EXTRA_RETURN_RESULT, isReturnInstallResult);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.putExtra(Intent.EXTRA_RETURN_RESULT, isReturnInstallResult);
            }
            // This throws if no activity handles the intent; the catch turns that into false.
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            Logger.error("ToSdk", "installApkByPath (Throwable)", e);
        }
        return false;
    }

    /**
     * 安装APK
     */
    public static boolean installApkByPath(Context context, String apkPath, boolean isAutoInstalledSuccess) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            File file = new File(apkPath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = getApkUri(context, file);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //FLAG_GRANT_READ_URI_PERMISSION表示对数据的读权限，FLAG_GRANT_WRITE_URI_PERMISSION表示对数据的写权限
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                // The extra receives the negation of the argument, so installApk, which passes
                // false, sets EXTRA_RETURN_RESULT to true.
                isAutoInstalledSuccess = (isAutoInstalledSuccess == false);
                intent.putExtra(Intent.EXTRA_RETURN_RESULT, isAutoInstalledSuccess);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                isAutoInstalledSuccess = (isAutoInstalledSuccess == false);
                intent.putExtra(Intent.EXTRA_RETURN_RESULT, isAutoInstalledSuccess);
            }
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            Logger.error("ToSdk", "installApkByPath (Throwable)", e);
        }
        return false;
    }

    public static boolean installApk(Context context, String path) {
        return installApkByPath(context, path, false);
    }

    public static Uri getApkUri(Context context, File file) {
        // 24 is Android N, the same cut-off that installApkByPath checks.
        return Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context,
                context.getPackageName() + fileProviderSuffix,
                file)
                : Uri.fromFile(file);
    }
}
