package app.ads;

import java.io.File;

/**
 * A file found by a scan: path and size (from FileItem), plus its type, name, modification time
 * and whether it has been deleted by a clean.
 */
public class FileItem2 extends FileItem {
    private final int type;
    private final String name;
    private final long modifiedTime;
    private boolean deleted;

    public FileItem2(File file) {
        this(0, file);
    }

    public FileItem2(int type, File file) {
        super(file.getAbsolutePath(), file.length(), false);
        this.type = type;
        this.name = file.getName();
        this.modifiedTime = file.lastModified();
    }

    public int getType() {
        return type;
    }

    public long getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }

    public String getFilePath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public long getDate() {
        return modifiedTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isChecked() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setChecked(boolean checked) {
        this.selected = checked;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isRemoved() {
        return deleted;
    }

    public boolean isHidden() {
        return deleted;
    }

    public boolean isMarkedForRemoval() {
        return deleted;
    }

    public boolean isRemovable() {
        return deleted;
    }

    public boolean shouldRemove() {
        return deleted;
    }
}
