package app.ads;

/**
 * The ad config as the app's screens and the SDK start-up read it: the remote config that
 * {@link RemoteConfigManager} loads, stores and parses, under the name its callers use.
 */
public class AdConfigManager extends RemoteConfigManager {
}
