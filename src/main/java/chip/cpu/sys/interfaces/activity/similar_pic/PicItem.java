/*
 * Holds one scanned image's fingerprint hash, file path, byte size, content URI and width, plus
 * the selected and deleted flags that the cleanup screen changes. SimilarPicViewModel sorts and
 * compares items by hash and width to build groups. It reads selected to decide which files to
 * delete and sets deleted once a file is removed. Every setter stores its value and then, when
 * TopApp.sDebug1 is true, runs the same debug logging block.
 */
package chip.cpu.sys.interfaces.activity.similar_pic;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.LogUtils;

public class PicItem {
    private boolean selected;
    private boolean deleted;
    /**
     * Fingerprint string. SimilarPicViewModel sorts items by its natural String order and passes
     * it to ImageHasher.hammingDistance, so String.compareTo needs it non-null for every item in a
     * scan.
     */
    String hash;
    String path;
    /**
     * Byte count from the MediaStore SIZE column, summed into the reclaimable and cleaned totals.
     */
    long size;
    /**
     * In scans this is the external images content URI followed by a slash and the MediaStore row
     * id.
     */
    String uri;
    /**
     * Not set by the constructor, so it stays 0 until setWidth is called; isSimilar divides by it
     * to compare widths.
     */
    int width;

    public PicItem(String hash, String path, long size, String uri) {
        this.hash = hash;
        this.path = path;
        this.size = size;
        this.uri = uri;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setPath(String path) {
        this.path = path;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    public boolean isDeleted() {
        return deleted;
    }

    public String getHash() {

        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    public void setUri(String uri) {
        this.uri = uri;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    public void setSize(long size) {
        this.size = size;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    public String getUri() {
        return uri;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

}
