/*
 * Listener for a TAAdInfo native ad. It reports render success with the produced view or failure
 * with an error, along with show, click and close events. It also supplies a custom
 * TANativeAdRender for each ad.
 */
package app.ads;

import android.view.View;

import com.galnonix.api.TAAdError;
import com.galnonix.api.TAAdInfo;
import com.galnonix.api.nativead.TANativeAdRender;

public interface TaNativeAdListener extends com.galnonix.AdInteractionListener {
    void onRenderSuccess(View view, TAAdInfo info);

    void onRenderFail(TAAdInfo info, TAAdError error);

    @Override
    void onAdShow(TAAdInfo info);

    @Override
    void onAdClick(TAAdInfo info);

    void onAdClosed(TAAdInfo info);

    TANativeAdRender getCustomRender(TAAdInfo info);
}
