/*
 * Finds APK files in the external MediaStore files table and turns each archive that the package
 * manager can parse into an AppItem, collected in one AppGroup. request walks the cursor and keeps
 * paths with the .apk suffix. It hands each path and size to createPackageItem, which reads the
 * archive's package name, label and icon and attaches a RubbishEntity record for the file. Items
 * go to the callback one by one, and the finished group is delivered last. The query and the
 * archive parsing both run on the calling thread.
 */
package app.ads;

import android.content.ContentResolver;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.text.TextUtils;

import chip.cpu.sys.TopApp;

import com.lib.common.base.BaseApplication;
import com.lib.common.utils.LogUtils;

import java.util.ArrayList;

public class ApkScanner implements Loader{

    /**
     * Each parsed APK is reported through onSuccess as soon as it is built. The whole group then
     * always goes to onComplete at the end, even when the query returns null or throws. In those
     * cases the group holds only the items gathered before the stop. A null callback is allowed.
     */
    @Override
    public void request(Callback2 callback) {
        // The group is created before the query, so onComplete receives a group even when nothing
        // is found or the query fails.
        AppGroup group = new AppGroup("安装包文件", new ArrayList<>());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Declared outside the try so the finally block can close it whether the loop ends
        // normally or by an exception.
        Cursor cursor = null;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        try {
            ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // No selection, arguments or sort order are given, so every row of the external files
            // table is read and filtered in the loop below. The cost grows with the whole media
            // store, not with the APK count.
            cursor = contentResolver.query(
                    MediaStore.Files.getContentUri("external"),
                    new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                            MediaStore.Files.FileColumns.SIZE}, null, null, null);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            if (cursor != null) {
                // Column indices are looked up once, before the loop, and reused for every row.
                int dataColumnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                int sizeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(dataColumnIndex);
                    long size = cursor.getLong(sizeColumn);
                    // The suffix test is case-sensitive, so a path ending in .APK is skipped; null
                    // and empty paths are skipped too.
                    if (!TextUtils.isEmpty(path) && path.endsWith(".apk")) {
                        AppItem appItem = createPackageItem(path, size);
                        // createPackageItem returns null for an archive the package manager cannot
                        // parse, so such a file is neither added to the group nor reported.
                        if (appItem != null) {
                            group.addItem(appItem);
                            if (callback != null) {
                                callback.onSuccess(appItem);
                            }
                        }
                    }
                }
            }
        } catch (Exception e2) {
            // Exceptions thrown inside createPackageItem (other than from loadIcon) also end up
            // here, so one failing archive stops the scan of every later row.
            e2.printStackTrace();
        } finally {
            // The cursor is closed before onComplete runs, and a failure while closing is only
            // printed, so the callback is still reached.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (callback != null) {
                callback.onComplete(group);
            }
        }
    }

    /**
     * Builds the item for one archive and returns null when getPackageArchiveInfo cannot parse the
     * file. Example: a 5242880-byte /sdcard/a.apk that parses gives an AppItem with the archive's
     * package name and label, carrying one TYPE_APK record of 5242880 bytes.
     */
    private AppItem createPackageItem(String filePath, long fileSize) {
        RubbishEntity item = new RubbishEntity();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        item.size = fileSize;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        item.filePath = filePath;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        item.groupName = "TYPE_APK";
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        PackageManager pm = BaseApplication.getInstance().getPackageManager();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Parses the manifest of the file on disk without installing it.
        PackageInfo packageInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (packageInfo != null) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // getPackageArchiveInfo does not point the ApplicationInfo at the file. Both source
            // paths are set to it so that loadLabel and loadIcon can reach the archive's
            // resources.
            appInfo.sourceDir = filePath;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            appInfo.publicSourceDir = filePath;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            String packageName = packageInfo.packageName;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // loadLabel falls back to the package name when the archive has no label; an exception
            // here propagates up to request.
            String appName = appInfo.loadLabel(pm).toString();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            item.appName = appName;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            item.packageName = packageName;
            Drawable icon = null;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // A failure while loading the icon is swallowed and leaves icon null; the item is
            // still built.
            try {
                icon = appInfo.loadIcon(pm);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            } catch (Exception e) {
            }
            AppItem packageItem = new AppItem(packageName, appName, icon);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // The same fileSize is stored in the record's size field and also passed as the
            // addRecord argument.
            packageItem.addRecord(item, fileSize);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            return packageItem;
        } else {
            return null;
        }
    }
}
