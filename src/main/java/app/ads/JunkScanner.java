/*
 * Scans ad junk in one synchronous pass on the calling thread. It lists installed packages, lets
 * RubbishManager.filterAdItems select matching entries, and groups them by package. For each
 * package it builds an AppItem, normalizes each entry's path and measures its file size. The
 * listener gets every AppItem through onSuccess, and finally gets a group holding only the items
 * with a non-zero total through onComplete.
 */
package app.ads;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.dao.RubbishManager;

import com.lib.common.base.BaseApplication;
import com.lib.common.utils.AppUtils;
import com.lib.common.utils.DebugReporter;
import com.lib.common.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 垃圾加载类
 */
public class JunkScanner implements Loader {
    /**
     * Kept from the latest request call; when it is null the scan still runs but the results are
     * discarded.
     */
    private Callback2 listener;

    @Override
    public void request(Callback2 listener) {
        // Result group that gets only the app items with bytes to clean.
        ApkGroup apkGroup = new ApkGroup("广告垃圾", new ArrayList<>());
        // Debug-only hook, active when TopApp.sDebug1 is set, that reports TopApp.getFuse under
        // "fuse" and prints a line; the later blocks of this form repeat it.
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugReporter.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        this.listener = listener;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugReporter.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // 同步加载
        List<String> appNs = AppUtils.getInstalledPackages(BaseApplication.getInstance());
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugReporter.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        List<RubbishEntity> rubbishEntities = RubbishManager.filterAdItems(appNs);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugReporter.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        Map<String, List<RubbishEntity>> appRubbs = FileGrouper.groupByPackage(rubbishEntities);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            DebugReporter.report("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // One AppItem per package key, labeled with the installed app name looked up through
        // AppUtils.
        for (String packageN : appRubbs.keySet()) {
            List<RubbishEntity> allAppRubbList = appRubbs.get(packageN);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                DebugReporter.report("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            String appN = AppUtils.getAppName(BaseApplication.getInstance(), packageN);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                DebugReporter.report("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            AppItem appItem = new AppItem(packageN, appN);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                DebugReporter.report("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            for (RubbishEntity rubbishEntity : allAppRubbList) {
                // 规范化路径
                rubbishEntity.filePath = FileGrouper.normalizePath(rubbishEntity.filePath);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    DebugReporter.report("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                // 补充 size
                File itemFile = new File(rubbishEntity.filePath);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    DebugReporter.report("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                // File size is measured now and stored on the entity, and the same length is added
                // to the app item's total.
                long length = FileUtils.getFileSize(itemFile);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    DebugReporter.report("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                rubbishEntity.size = length;
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    DebugReporter.report("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                appItem.addRecord(rubbishEntity, length);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    DebugReporter.report("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
            if (listener != null) {
                // Sent for every package, even one whose total is zero, and before setEnabled, so
                // the listener sees the item before the enabled flag is set.
                listener.onSuccess(appItem);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    DebugReporter.report("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
            // Only items with a positive total are enabled and placed in the group passed to
            // onComplete.
            if (appItem.getTotalBytes() > 0) {
                appItem.setEnabled(true);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    DebugReporter.report("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
                apkGroup.add(appItem);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    DebugReporter.report("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }
        if (listener != null) {
            listener.onComplete(apkGroup);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                DebugReporter.report("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }
}
