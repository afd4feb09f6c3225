package app.ads;

/**
 * Result of a vendor device-id (OAID) query: the id, or a failure (onFailed is the same failure
 * under the name OpenIdClient calls).
 */
public interface DeviceIdCallback {
    void onSuccess(String id);

    void onFailure();

    default void onFailed() {
        onFailure();
    }
}
