package app.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of junk (ad junk, app cache, residue, apk files, video cache) holding one AppItem
 * per package. Its size is the sum of its items, so it shrinks as a clean removes them.
 */
public class ApkGroup {
    private final String name;
    private final List<AppItem> items;
    private boolean checked;
    private boolean expanded;

    public ApkGroup(String name, List<AppItem> items) {
        this.name = name;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public void add(AppItem item) {
        items.add(item);
    }

    public void addItem(AppItem item) {
        items.add(item);
    }

    public List<AppItem> getChildren() {
        return items;
    }

    public List<AppItem> getAppItems() {
        return items;
    }

    public List<AppItem> getItems() {
        return items;
    }

    /**
     * Every rubbish record of every item, in item order.
     */
    public List<RubbishEntity> getRubbishEntities() {
        List<RubbishEntity> list = new ArrayList<>();
        for (AppItem item : items) {
            list.addAll(item.getItems());
        }
        return list;
    }

    public long getTotalBytes() {
        long total = 0;
        for (AppItem item : items) {
            total += item.getTotalBytes();
        }
        return total;
    }

    public long getTotalSize() {
        return getTotalBytes();
    }

    /**
     * The bytes of the selected (enabled) items only.
     */
    public long getSize() {
        long total = 0;
        for (AppItem item : items) {
            if (item.isEnabled()) {
                total += item.getTotalBytes();
            }
        }
        return total;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSelected(boolean selected) {
        this.checked = selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
