package app.ads;

/**
 * Hands out the event-tracking config, one shared instance (ConfigHolder4).
 */
public final class ConfigManager {
    private ConfigManager() {
    }

    public static Config getConfig() {
        return ConfigHolder4.INSTANCE;
    }
}
