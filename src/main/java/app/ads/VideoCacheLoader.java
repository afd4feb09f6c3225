/*
 * Collects video cache files from RubbishManager, groups them with FileGrouper and builds one
 * AppItem per group key, naming it after the first entry's app name. Each entry's path is
 * normalized, its size read from disk, and the entry is added to its AppItem. All AppItems reach
 * onSuccess, but only those with a positive total are enabled and placed in the group for
 * onComplete. Blocks guarded by TopApp.sDebug1 log TopApp.getFuse() and print a line, without
 * touching the loaded data.
 */
package app.ads;

import chip.cpu.sys.TopApp;

import chip.cpu.sys.dao.RubbishManager;

import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 视频缓存加载器（负责按App维度汇总视频缓存）
 */
public class VideoCacheLoader implements Loader {

    /**
     * Groups video cache entries by app on the calling thread, reports each app through onSuccess,
     * then the whole group through onComplete.
     */
    @Override
    public void request(Loader.Callback2 cb) {
        // The group starts empty under a fixed label, and apps are appended as they qualify.
        ApkGroup group = new ApkGroup("视频缓存", new ArrayList<AppItem>());


        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse",  TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        List<RubbishEntity> list = RubbishManager.getVideoItems();


        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse",  TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // Each map key becomes an AppItem id, and each list must hold at least one entry because
        // the app name is read from its first element.
        Map<String, List<RubbishEntity>> map = FileGrouper.group(list);


        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse",  TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        // The order of onSuccess calls follows the iteration order of the map FileGrouper returns.
        for (String key : map.keySet()) {

            List<RubbishEntity> lst = map.get(key);


            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse",  TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            AppItem app = new AppItem(key, lst.get(0).appName);

            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse",  TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            for (RubbishEntity entity : lst) {
                // The normalized path is written back into the entity, so later readers of the
                // entity see that form, and the File below is built from it.
                entity.filePath = FileGrouper.normalizePath(entity.filePath);


                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse",  TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                File file = new File(entity.filePath);


                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse",  TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                // The same size is stored on the entity and passed to addRecord, so the entity and
                // the app's record agree.
                long size = FileUtils.getFileSize(file);


                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse",  TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                entity.size = size;


                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse",  TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                app.addRecord(entity, size);


                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse",  TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

            }

            // A null callback is allowed: the grouping still runs, but nothing is reported.
            // onSuccess fires before the size check, so apps with zero bytes are reported too.
            if (cb != null) {
                cb.onSuccess(app);

                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse",  TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

            }
            // An app whose files all measure 0 bytes is reported through onSuccess but stays
            // disabled and out of the group; one with any positive total is enabled and added.
            if (app.getTotalBytes() > 0) {
                app.setEnabled(true);


                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse",  TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

                group.addItem(app);


                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse",  TopApp.getFuse());
                    System.out.println("this is code for ***");
                }

            }



        }

        if (cb != null) {
            // The finished group goes through onComplete once after all apps, even when none
            // qualified or the map was empty.
            cb.onComplete(group);

            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse",  TopApp.getFuse());
                System.out.println("this is code for ***");
            }

        }

    }

}
