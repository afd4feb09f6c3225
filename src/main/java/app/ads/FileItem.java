/*
 * Holds a file path, its size and a selection flag. Equality and hashCode depend only on the path,
 * so two items with the same path count as equal in sets and maps whatever their size or
 * selection.
 */
package app.ads;

public class FileItem {
    public String path;
    public long size;
    public boolean selected;

    public FileItem(String path, long size, boolean selected) {
        this.path = path;
        this.size = size;
        this.selected = selected;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FileItem)) return false;
        return ((FileItem) obj).path.equals(this.path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
