/*
 * Holds one group of similar pictures for the grouped list: the PicItem list passed in, plus two
 * UI flags, expanded and checked, that start false. The adapter reads the list and the flags to
 * decide how many children to show and how to draw the group's check icon. It also sums item sizes
 * for the header.
 */
package chip.cpu.sys.interfaces.activity.similar_pic;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.LogUtils;

import java.util.List;

public class SimilarPicGroup {

    /**
     * Stored by reference, so removing entries from the list returned by getItems() changes this
     * group's contents and totals.
     */
    private List<PicItem> items;

    private boolean expanded;

    private boolean checked;

    public SimilarPicGroup(List<PicItem> items) {
        this.items = items;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Total size of the selected items.
     */
    public long getSelectedSize() {
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Only items whose isSelected() is true are added; selected items of sizes 100 and 250
        // beside an unselected one of 400 give 350.
        long totalSize = 0;
        for (PicItem item : items) {
            if (item.isSelected()) {
                totalSize += item.getSize();
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        }
        return totalSize;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Counts every item whatever its selection, and returns 0 when the list is null.
     */
    public long getTotalSize() {
        if (items == null)
            return 0;
        long sum = 0;
        for (PicItem item : items) {
            sum += item.getSize();
        }
        return sum;
    }

    public List<PicItem> getItems() {
        return items;
    }
}
