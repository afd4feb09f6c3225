// Stand-in for the AnyThink/TopOn ad SDK's NativeOffer: a native offer with its tracking address and
// click switch.
package com.anythink.core.common.model;

public class NativeOffer extends Offer {
    private final String trackingUrl;
    private final int clickSwitch;

    public NativeOffer(String offerId, String trackingUrl, int clickSwitch) {
        super(offerId);
        this.trackingUrl = trackingUrl;
        this.clickSwitch = clickSwitch;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public int getClickSwitch() {
        return clickSwitch;
    }
}
