// Stand-in for the AnyThink/TopOn ad SDK's GroupOffer: an offer of a group.
package com.anythink.core.common.model;

public class GroupOffer extends Offer {
    public GroupOffer(String offerId) {
        super(offerId);
    }
}
