package app.ads;

/**
 * Result of a device-id (OAID) provider: whether an id is available, and the provider that holds
 * it (null, or an EmptyIdInfo, when there is none).
 */
public interface AdEventListener4 {
    void onResult(boolean available, AdStatusSource source);
}
