package app.ads;

/**
 * Posted when a recommended-app node changes state; item.priority holds the state (a download
 * percentage, 100 downloaded, 101 installed, -99 failed).
 */
public class DownloadEvent {
    public final AdItem item;

    public DownloadEvent(AdItem item) {
        this.item = item;
    }
}
