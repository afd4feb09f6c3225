package app.ads;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The files of one chat category. Each file's type (FileItem2.getType, e.g. 0 from chats, 1
 * saved) is its sub-group id; each sub-group can be left out of a clean (setEnabled false).
 */
public class ItemGroup {
    private final List<FileItem2> items = new ArrayList<>();
    private final Map<Integer, Boolean> enabled = new HashMap<>();

    /**
     * Told of each item of a group and then of their total size in bytes.
     */
    public interface ItemSumCallback {
        default void onItem(FileItem2 item) {
        }

        default void onProgress(FileItem2 item) {
        }

        default void onSum(long total) {
        }

        default void onFinished(long total) {
        }
    }

    /**
     * Told how many items are selected, their size and whether all of them are.
     */
    public interface ItemQuery {
        void onResult(int selectedCount, long selectedSize, boolean allSelected);
    }

    public synchronized void add(FileItem2 item) {
        items.add(item);
    }

    public synchronized void clear() {
        items.clear();
    }

    public synchronized List<FileItem2> getItems(int id) {
        List<FileItem2> list = new ArrayList<>();
        for (FileItem2 item : items) {
            if (item.getType() == id) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * The size in bytes of every item not yet deleted.
     */
    public synchronized long getTotal() {
        long total = 0;
        for (FileItem2 item : items) {
            if (!item.isDeleted()) {
                total += item.getSize();
            }
        }
        return total;
    }

    public synchronized boolean isEnabled(int id) {
        Boolean value = enabled.get(id);
        return value == null || value;
    }

    public synchronized void setEnabled(int id, boolean enable) {
        enabled.put(id, enable);
    }

    /**
     * Reports each item not yet deleted, then their total.
     */
    public void subscribe(ItemSumCallback callback) {
        report(new ArrayList<>(snapshot()), callback);
    }

    /**
     * Cleans sub-group id: deletes the file of each selected item not yet deleted, marks it
     * deleted and reports it, then reports the bytes freed. A file that cannot be deleted is
     * left as it is and not reported. A sub-group left out (setEnabled false) deletes nothing.
     */
    public void loadItems(int id, ItemSumCallback callback) {
        long total = 0;
        for (FileItem2 item : isEnabled(id) ? getItems(id) : new ArrayList<FileItem2>()) {
            if (item.isDeleted() || !item.isSelected()) {
                continue;
            }
            File file = new File(item.getPath());
            if (file.exists() && !file.delete()) {
                continue;
            }
            item.setDeleted(true);
            total += item.getSize();
            if (callback != null) {
                callback.onItem(item);
                callback.onProgress(item);
            }
        }
        if (callback != null) {
            callback.onSum(total);
            callback.onFinished(total);
        }
    }

    /**
     * Counts the selected items of sub-group id and their size.
     */
    public void queryItems(int id, ItemQuery query) {
        List<FileItem2> list = getItems(id);
        int count = 0;
        long size = 0;
        int live = 0;
        for (FileItem2 item : list) {
            if (item.isDeleted()) {
                continue;
            }
            live++;
            if (item.isSelected()) {
                count++;
                size += item.getSize();
            }
        }
        if (query != null) {
            query.onResult(count, size, count > 0 && count == live);
        }
    }

    private synchronized List<FileItem2> snapshot() {
        return new ArrayList<>(items);
    }

    private static void report(List<FileItem2> list, ItemSumCallback callback) {
        if (callback == null) {
            return;
        }
        long total = 0;
        for (FileItem2 item : list) {
            if (item.isDeleted()) {
                continue;
            }
            total += item.getSize();
            callback.onItem(item);
            callback.onProgress(item);
        }
        callback.onSum(total);
        callback.onFinished(total);
    }
}
