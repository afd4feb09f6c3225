package app.ads;

/**
 * One entry of LocalStore: a key, its value and when it was stored (ms).
 */
public class StoreRecord {
    public final String key;
    public final String value;
    public final long time;

    public StoreRecord(String key, String value) {
        this.key = key;
        this.value = value;
        this.time = System.currentTimeMillis();
    }
}
