/*
 * A controller that loads nothing. showAd at once reports exposure, loaded and video-complete
 * events in that order, and the cache always counts as valid.
 */
package app.ads;

import android.app.Activity;

import com.to.adsdk.AdRequest;

public class ShowableAdController extends AdTraceBase {

    public ShowableAdController(AdRequest adRequest) {
        super(adRequest);
    }

    @Override
    public void showAd(Activity activity, AdEventListener2 eventListener) {
        if (eventListener != null) {
            // The placement id is passed as the trace id and the network name as the scene.
            AdInfo2 adInfo2 = EventBuilderFactory.build(getPlacementId(), getAdNetworkName());
            eventListener.onAdExposure(adInfo2);
            eventListener.onAdLoaded(adInfo2);
            eventListener.onVideoComplete(adInfo2);
        }
    }

    @Override
    public boolean isCacheValid() {
        return true;
    }
}
