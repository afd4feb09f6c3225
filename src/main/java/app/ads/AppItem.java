/*
 * Groups rubbish records that belong to one app package, together with its label, icon, enabled
 * flag and a running byte total. Records enter through addRecord, which accepts only entries for
 * the same package and keeps the list and the total in step. Callers then read the list and the
 * total.
 */
package app.ads;

import android.graphics.drawable.Drawable;

import chip.cpu.sys.TopApp;

import com.lib.common.base.BaseApplication;
import com.lib.common.utils.AppUtils;
import com.lib.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AppItem {
    private String label;
    private Drawable icon;
    private String packageName;
    private List<RubbishEntity> items;
    private boolean enabled;
    private long totalBytes;

    public AppItem(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
        // Looks up the icon from the package name through the application instance; the other
        // constructor takes a ready drawable instead.
        this.icon = AppUtils.getAppIcon(BaseApplication.getInstance(), packageName);
        items = new ArrayList<>();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 添加垃圾
     *
     * @param item  垃圾项
     * @param bytes 大小
     */
    public boolean addRecord(RubbishEntity item, long bytes) {
        // Rejects a record whose package differs from this item or whose size is zero or negative,
        // and returns false without changing state. For example, adding 100 and then 250 bytes
        // gives a total of 350, while a 0-byte record is not added.
        if (packageName.equals(item.packageName) && bytes > 0) {
            totalBytes += bytes;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            items.add(item);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }

            return true;
        }

        return false;
    }

    public List<RubbishEntity> getItems() {
        // Returns the backing list itself, so changes made by the caller affect this item.
        return items;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public AppItem(String packageName, String label, Drawable drawable) {
        this.packageName = packageName;
        this.label = label;
        this.icon = drawable;
        items = new ArrayList<>();
    }

    public void setLabel(String label) {
        this.label = label;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

    }

    public Drawable getIcon() {
        return icon;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

    }
}
