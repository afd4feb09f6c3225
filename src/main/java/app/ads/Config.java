package app.ads;

/**
 * Event-tracking config: the log service's project, store, endpoint and keys (hidden strings, blank
 * here), and the queue rules. Defaults: nothing blocked, every network type permitted, no caching
 * (cacheSize 0: each event triggers an upload), no age limit (cacheTimeout 0), no UMeng test event.
 */
public class Config {
    /** Event ids that are neither stored nor uploaded; null or empty blocks nothing. */
    public String[] blockedEvents;
    /** Network type names uploads may use; null or empty permits any. */
    public String[] permittedNetworkTypes;
    /** Queue length that triggers an upload; 0 or less uploads at once. */
    public int cacheSize;
    /** Age in seconds of the oldest queued event that triggers an upload; 0 never does. */
    public float cacheTimeout;
    /** Sends a fixed UMeng test event for each tracked event. */
    public boolean umengTest;

    public String project = "";
    public String logStore = "";
    public String endPoint = "";
    public String accessKeyId = "";
    public String accessKeySecret = "";

    public String getProject() {
        return project;
    }

    public String getLogStore() {
        return logStore;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }
}
