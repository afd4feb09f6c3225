// Stand-in for the AnyThink/TopOn ad SDK's OfferClickProcessor: would follow a native offer's click
// address to its landing page. There is no network, so start() tells the listener (if any) that it
// did not get there.
package com.anythink.basead.tracker;

import com.anythink.core.common.model.NativeOffer;

public class OfferClickProcessor {
    private final int adType;
    private final NativeOffer offer;
    private final String clickId;
    private String clickUrl;

    public OfferClickProcessor(int adType, NativeOffer offer, String clickId) {
        this.adType = adType;
        this.offer = offer;
        this.clickId = clickId;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void start(int retryCount, NativeClickTracker.Listener listener) {
        if (listener != null) {
            listener.onResult(false);
        }
    }
}
