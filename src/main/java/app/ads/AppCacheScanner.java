/*
 * Builds a group of app cache data by sizing cached files for installed apps and reporting each
 * app to a callback as it goes. request reads the installed package names and filters cache
 * entries for them through RubbishManager. It groups those entries by package with FileGrouper,
 * normalizes and sizes every path, and adds the sizes into one AppItem per package. Packages
 * handled in that first pass are removed from the name list. The remaining packages get a second
 * pass that sizes only their external cache directory. The callback is kept in a field that every
 * notification reads, so a later request call replaces the callback of an earlier one.
 */
package app.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.dao.RubbishManager;

import com.lib.common.base.BaseApplication;
import com.lib.common.utils.AppUtils;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Collects the cache files of installed apps, grouped per app.
 */

public class AppCacheScanner implements Loader {
    /**
     * Set at the start of request and read before each onSuccess and onComplete; when it is null,
     * every notification is skipped but the scan still runs in full.
     */
    private Callback2 callback;

    /**
     * Used only in the second pass, to read each remaining package's ApplicationInfo flags.
     */
    private PackageManager packageManager;


    /**
     * Reads the package manager from the BaseApplication singleton, so that instance must exist
     * before a scanner is constructed.
     */
    public AppCacheScanner() {
        packageManager = BaseApplication.getInstance().getPackageManager();
    }


    /**
     * Runs entirely on the calling thread before returning. The callback gets onSuccess per app as
     * it is sized, then one onComplete with the full group at the end.
     */
    @Override
    public void request(Callback2 callback2) {
        // Starts empty and receives only AppItems whose byte total is above zero; the title is a
        // fixed string constant.
        ApkGroup group = new ApkGroup("\u5e94\u7528\u7f13\u5b58", new ArrayList<>());

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        this.callback = callback2;

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // This list is shrunk with remove in the first loop and then iterated in the second, so it
        // must be a modifiable list.
        List<String> packageNames = AppUtils.getInstalledPackageNames(BaseApplication.getInstance());

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // The entries returned here drive the first pass; each one carries a filePath that is
        // normalized and sized below.
        List<RubbishEntity> cacheItems = RubbishManager.filterCacheItems(packageNames);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Keys are package names: each key is used both to look up the app label and to remove the
        // package from packageNames.
        Map<String, List<RubbishEntity>> groupedByPackage = FileGrouper.groupByPackage(cacheItems);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        for (String packageName : groupedByPackage.keySet()) {
            List<RubbishEntity> items = groupedByPackage.get(packageName);


            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            String appName = AppUtils.getAppLabel(BaseApplication.getInstance(), packageName);

            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            // Collects the package's entries and their running byte total through addRecord.
            AppItem item = new AppItem(packageName, appName);

            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            for (RubbishEntity rubbish : items) {
                // The normalized path is written back into the entity before the File is built, so
                // the entity stored in the item keeps the normalized form.
                rubbish.filePath = FileGrouper.normalizePath(rubbish.filePath);

                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                File file = new File(rubbish.filePath);

                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                // The same size is stored on the entity and passed to addRecord, so the item total
                // is the sum over its entries; for example, files of 4096 and 1024 bytes give a
                // total of 5120.
                long size = FileUtils.getFileSize(file);

                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                rubbish.size = size;

                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                item.addRecord(rubbish, size);

                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            // notify the callback about this app
            if (callback != null) {
                // In this pass, onSuccess fires for every package that has entries, including
                // those whose total turns out to be zero. The second pass reports only packages
                // with a positive size.
                callback.onSuccess(item);

                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            // only apps with cached data are added to the group
            if (item.getTotalBytes() > 0) {
                // Only items that enter the group are marked enabled; zero-byte items are reported
                // to the callback but left out of the group.
                item.setEnabled(true);

                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                group.add(item);

                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            // Removing the package here limits the second loop to packages that had no entries at
            // all. For example, with installed a, b and c and entries only for a, the second loop
            // checks b and c.
            packageNames.remove(packageName);

            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

        }

        // remaining packages: check their external cache directory
        for (String packageName : packageNames) {
            // The lookup only decides whether to skip system apps. On NameNotFoundException the
            // trace is printed and control falls through, so the package is still sized.
            try {
                ApplicationInfo app = packageManager.getApplicationInfo(packageName, 0);

                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                // A set FLAG_SYSTEM bit skips the package without creating an item or notifying
                // the callback.
                if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();

                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }

            // The app running this scan is never reported, even when it has external cache data.
            if (packageName.equals(BaseApplication.getInstance().getPackageName())) {
                continue;
            }

            String appName = AppUtils.getAppLabel(BaseApplication.getInstance(), packageName);

            AppItem item = new AppItem(packageName, appName);

            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            // Builds one entity per package that stands for its whole external cache directory,
            // rather than for individual files.
            RubbishEntity rubbish = new RubbishEntity();

            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            rubbish.packageName = packageName;

            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            rubbish.filePath = FileUtils.getExternalCacheDirPath(packageName);

            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            File file = new File(rubbish.filePath);

            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            long size = FileUtils.getFileSize(file);

            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            rubbish.size = size;

            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            // A size of zero or less drops the item without any onSuccess call, unlike the first
            // pass. A positive size adds the item, marks it enabled and reports it.
            if (size > 0) {
                item.addRecord(rubbish, size);

                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                // The group holds this same object, so it still sees the enabled flag set on the
                // next step.
                group.add(item);

                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                item.setEnabled(true);

                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.d("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                // notify the callback about this app
                if (callback != null) {
                    callback.onSuccess(item);

                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.d("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                }
            }

        }

        // hand the whole group to the callback
        if (callback != null) {
            // onComplete always runs once at the end, even when the group is empty.
            callback.onComplete(group);

            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }
}
