/*
 * Mutable record of a config key, its timestamp and whether it is valid.
 */
package app.ads;

public class ConfigItem {
    public long timestamp;
    public String key;
    public boolean valid;

    public ConfigItem(String key, long timestamp, boolean valid) {
        this.timestamp = timestamp;
        this.key = key;
        this.valid = valid;
    }
}
