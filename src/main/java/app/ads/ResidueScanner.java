/*
 * Collects leftover files that RubbishManager classes as residue, groups them by package and
 * reports them through a Callback2. request gets candidate paths from AppUtils, filters them and
 * groups the entries with FileGrouper. It then builds one AppItem per package and fills in each
 * entry's normalised path and measured size. Every AppItem goes to onSuccess as soon as it is
 * built. Those with a positive byte total are also enabled and added to one ApkGroup, which
 * onComplete receives at the end, and all of this runs on the caller's thread.
 */
package app.ads;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.dao.RubbishManager;

import com.all.cleaner.R;
import com.lib.common.base.BaseApplication;
import com.lib.common.utils.AppUtils;
import com.lib.common.utils.FileUtils;
import com.lib.common.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The callback from the most recent request call is kept in listener; a second call replaces it.
 */
public class ResidueScanner implements Loader {

    private Callback2 listener;
    /**
     * Loaded once per scanner from the application context, and the same Drawable object is passed
     * to every AppItem this instance creates.
     */
    private Drawable icon = ContextCompat.getDrawable(BaseApplication.getInstance(), R.drawable.ic_clean_detail_residue);

    /**
     * Nothing here starts a thread, so the caller blocks through the filtering, grouping and size
     * reads until onComplete has run.
     */
    @Override
    public void request(Callback2 cb) {
        //父级
        ApkGroup app = new ApkGroup("卸载残留", new ArrayList<>());

        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
        LogUtils.debug("fuse", TopApp.getFuse());
        System.out.println("this is code for ***");
        }

        listener = cb;
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
        LogUtils.debug("fuse", TopApp.getFuse());
        System.out.println("this is code for ***");
        }


        List<String> paths = AppUtils.findCleanPaths(BaseApplication.getInstance());

        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
        LogUtils.debug("fuse", TopApp.getFuse());
        System.out.println("this is code for ***");
        }


        // Only entries returned by filterResidueItems are considered. An empty result skips the
        // loop, so onComplete gets an empty group.
        List<RubbishEntity> list = RubbishManager.filterResidueItems(paths);
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
        LogUtils.debug("fuse", TopApp.getFuse());
        System.out.println("this is code for ***");
        }


        //相同包名的一组残留文件
        Map<String, List<RubbishEntity>> map = FileGrouper.groupByPackage(list);
        if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
        LogUtils.debug("fuse", TopApp.getFuse());
        System.out.println("this is code for ***");
        }


        for (String pkg : map.keySet()) { //遍历相同包名的残留文件
            List<RubbishEntity> items = map.get(pkg);
            if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
            }


            // This label is only a starting value. The inner loop calls setLabel with each entry's
            // appName, so when the package has entries, the item ends with the last entry's
            // appName.
            String label = AppUtils.getAppLabel(BaseApplication.getInstance(), pkg);
            if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
            }


            //每一组同包名的残留文件，作为一个子类
            AppItem item = new AppItem(pkg, label, icon);
            if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
            }


            for (RubbishEntity ri : items) { //遍历该包名的残留文件
                // Normalising before the File is built means the size is read from the normalised
                // path. Writing it back leaves each entity carrying the same path that was
                // measured.
                ri.filePath = FileGrouper.normalizePath(ri.filePath);
                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
                }


                File file = new File(ri.filePath);
                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
                }


                // The measured size is stored on the entity and also passed to addRecord, whose
                // running total getTotalBytes reads below.
                long size = FileUtils.getFileSize(file); //大小
                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
                }


                ri.size = size;
                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
                }


                item.addRecord(ri, size);
                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
                }


                item.setLabel(ri.appName);
                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
                }

            }

            // onSuccess sees every package's item, zero-byte ones included, and sees it before
            // setEnabled runs, so the listener cannot rely on the enabled flag here.
            if (listener != null) {
                listener.onSuccess(item);
                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
                }

            }

            // Only items whose total is above zero enter the group. A package whose files all
            // measure 0 is reported through onSuccess but is missing from what onComplete
            // receives.
            if (item.getTotalBytes() > 0) {
                item.setEnabled(true);
                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
                }

                app.addItem(item);
                if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
                }

            }
        }

        // The finished group goes to onComplete after the loop, whether or not any item was added.
        if (listener != null) {
            listener.onComplete(app);
            if (TopApp.sDebug1) { TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
            }

        }
    }


}
