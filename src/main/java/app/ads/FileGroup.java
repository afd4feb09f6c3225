package app.ads;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * The short-video cache of one app. Each video is a ValueRecord whose name is the file path,
 * timestamp the size in bytes and enabled the selection.
 */
public class FileGroup {
    private final String title;
    private final Drawable thumbnail;
    private final List<ValueRecord> videos;
    private boolean checked;
    private boolean expanded;

    public FileGroup(String title, Drawable thumbnail, List<ValueRecord> videos) {
        this.title = title;
        this.thumbnail = thumbnail;
        this.videos = videos;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getThumbnail() {
        return thumbnail;
    }

    public List<ValueRecord> getVideos() {
        return videos;
    }

    public long getTotalBytes() {
        long total = 0;
        for (ValueRecord video : videos) {
            total += video.timestamp;
        }
        return total;
    }

    /**
     * The bytes of the selected (enabled) videos only.
     */
    public long getSize() {
        long total = 0;
        for (ValueRecord video : videos) {
            if (video.enabled) {
                total += video.timestamp;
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

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
