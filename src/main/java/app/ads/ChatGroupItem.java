package app.ads;

import java.util.List;

/**
 * A titled group of files (a date, a duplicate set, a file category) shown as one expandable row.
 */
public class ChatGroupItem {
    private final String title;
    private final List<FileItem2> items;
    private boolean checked;
    private boolean expanded;

    public ChatGroupItem(String title, List<FileItem2> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<FileItem2> getItems() {
        return items;
    }

    public List<FileItem2> getChildren() {
        return items;
    }

    public List<FileItem2> getFiles() {
        return items;
    }

    public long getTotalSize() {
        long total = 0;
        for (FileItem2 item : items) {
            total += item.getSize();
        }
        return total;
    }

    public long getSize() {
        return getTotalSize();
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isSelected() {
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
