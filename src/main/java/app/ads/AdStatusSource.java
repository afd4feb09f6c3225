/*
 * Declares the readiness, key, expiry, clearing and listener operations of an ad source.
 */
package app.ads;

public interface AdStatusSource {
    boolean isReady();

    String getKey();

    boolean isExpired();

    void clear();

    void setListener(AdEventListener4 eventListener4);
}
