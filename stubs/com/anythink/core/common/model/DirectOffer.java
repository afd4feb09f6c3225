// Stand-in for the AnyThink/TopOn ad SDK's DirectOffer: an offer sold directly.
package com.anythink.core.common.model;

public class DirectOffer extends Offer {
    public DirectOffer(String offerId) {
        super(offerId);
    }
}
