package app.ads;

/**
 * Told what a chat scan finds. The scanners report files, finished types and the end of the scan;
 * a file found is an item added, and the end of the scan is a change. A finished type is no change
 * of its own, so a total read on a change is the whole scan's.
 */
public abstract class ChangeListener {
    public void onFileFound(int type, FileItem2 item) {
        onItemAdded(type, item);
    }

    public void onItemAdded(int type, FileItem2 item) {
    }

    public void onTypeDone(int type) {
        onTypeScanned(type);
    }

    public void onTypeScanned(int type) {
    }

    public void onAllDone() {
        onAllScanned();
    }

    public void onAllScanned() {
        onChanged();
    }

    public void onChanged() {
    }

    public void onGroupCleared(int type) {
    }
}
