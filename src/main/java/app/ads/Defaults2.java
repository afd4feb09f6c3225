package app.ads;

import java.util.concurrent.CountDownLatch;

/**
 * Coordinates the device-id (OAID) lookup that OaidInitTask starts: holds the chosen provider, the
 * caller's listener and a latch, and passes each provider result on through notifyResult.
 */
final class Defaults2 {
    volatile CountDownLatch latch;
    volatile AdEventListener4 listener;
    volatile AdStatusSource provider;
    private final byte kind;

    private static final AdEventListener4 SHARED_LISTENER = new AdEventListener4() {
        @Override
        public void onResult(boolean available, AdStatusSource source) {
            DefaultsHolder.DEFAULTS.notifyResult(available, source);
        }
    };

    Defaults2(byte kind) {
        this.kind = kind;
    }

    /** The listener the providers report to; it forwards to the shared instance. */
    static AdEventListener4 getListener() {
        return SHARED_LISTENER;
    }

    /** Hands a provider's result to the caller's listener and releases anyone waiting. */
    void notifyResult(boolean available, AdStatusSource source) {
        AdEventListener4 l = listener;
        if (l != null) {
            l.onResult(available, source);
        }
        CountDownLatch c = latch;
        if (c != null) {
            c.countDown();
        }
    }
}
