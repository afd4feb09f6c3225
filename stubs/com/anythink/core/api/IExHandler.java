// Stand-in for the AnyThink/TopOn ad SDK's IExHandler: the extension that handles an offer's click.
package com.anythink.core.api;

import android.content.Context;

import com.anythink.core.common.model.Offer;
import com.anythink.core.common.model.ShowResultInfo;

public interface IExHandler {
    void handleOfferClick(Context context, ShowResultInfo showResultInfo, Offer offer, String userId,
                          String consumeData, Runnable afterClick);
}
