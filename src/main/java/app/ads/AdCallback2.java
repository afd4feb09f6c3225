/*
 * Callback contract for ad loading: success, failure and generic events.
 */
package app.ads;

public interface AdCallback2 {

    void onLoaded();

    void onFailed();

    void onEvent(int adLoader, Object adView);
}
