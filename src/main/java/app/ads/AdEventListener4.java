package app.ads;

/**
 * Hears whether a device id source came up, with the source itself when it did.
 */
public interface AdEventListener4 {

    void onResult(boolean success, AdStatusSource source);
}
