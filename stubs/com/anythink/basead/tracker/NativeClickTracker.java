// Stand-in for the AnyThink/TopOn ad SDK's NativeClickTracker: would send a native offer's click to
// its tracking address. There is no network, so start() tells the listener (if any) that the send
// failed.
package com.anythink.basead.tracker;

public class NativeClickTracker {
    private final String trackingUrl;
    private final String clickId;

    public interface Listener {
        void onResult(boolean sent);
    }

    public NativeClickTracker(String trackingUrl, String clickId) {
        this.trackingUrl = trackingUrl;
        this.clickId = clickId;
    }

    public void start(int retryCount, Listener listener) {
        if (listener != null) {
            listener.onResult(false);
        }
    }
}
