// Stand-in for the AnyThink/TopOn ad SDK's Offer: an ad offer of the SDK's own (id).
package com.anythink.core.common.model;

public class Offer {
    private final String offerId;

    public Offer(String offerId) {
        this.offerId = offerId;
    }

    public String getOfferId() {
        return offerId;
    }
}
