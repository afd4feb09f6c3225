// Stand-in for the AnyThink/TopOn ad SDK's OfferClickHandler: handles the click of a direct offer by
// opening its address. The stand-in serves no offers and has no network, so there is nothing to open.
package com.anythink.basead.action;

import com.anythink.basead.entity.ClickParams;
import com.anythink.core.common.model.DirectOffer;

public final class OfferClickHandler {
    private OfferClickHandler() {
    }

    public static void handleClick(int adType, DirectOffer offer, ClickParams clickParams) {
    }
}
