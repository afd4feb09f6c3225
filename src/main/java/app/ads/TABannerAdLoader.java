/*
 * Loads one banner ad from the ad SDK for the placement in the request and reports progress
 * through AdLoadCallback2. requestAd() creates a BannerAdWrapper, builds the banner with a
 * listener that maps errors and loads onto the callback, starts the load and then reports the
 * request; reloadAd() hands retries to AdManager.fetch().
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galnonix.api.TAAdError;
import com.galnonix.api.TAAdInfo;
import com.galnonix.api.TAAdLoadListener;
import com.galnonix.api.banner.TABannerAd;
import com.to.adsdk.AdManager;
import com.to.adsdk.AdRequest;
import com.app.base.common.Logger;

public class TABannerAdLoader extends AbstractAdLoader<BannerAdWrapper> {
    private static final String LOG_TAG = "ToTABannerAdLoader";
    public TABannerAdLoader(Context context, AdRequest adParams, AdLoadCallback2<BannerAdWrapper> callback) {
        super(context, adParams, callback);
    }

    @Override
    protected void requestAd(@NonNull AdLoadCallback2 callback) {
        // The placement id comes from getPreferredUrl().
        String placementId = adParams.getPreferredUrl();
        final BannerAdWrapper wrapper = new BannerAdWrapper(context, adParams);
        TABannerAd taBannerAd = new TABannerAd(context, placementId, new TAAdLoadListener() {
            @Override
            public void onAdError(TAAdError error) {
                Logger.error(SdkConstants2.TAG, LOG_TAG, "loadAdFromPlatform onAdError", error, getPlacementId());
                // Failures carry the default result, since no ad info exists for them.
                callback.onAdError(new AdErrorInfo(error), getDefaultResult());
            }

            @Override
            public void onAdLoaded(TAAdInfo tAdInfo) {
                callback.onAdLoaded(wrapper, getResult(tAdInfo), false);
            }
        });

        // The banner is attached to the wrapper before loading, so the wrapper already holds it
        // when onAdLoaded passes it on.
        wrapper.setBannerAd(taBannerAd);
        taBannerAd.loadAd();
        // The request is reported only after loadAd() has been started.
        callback.onAdRequest(getDefaultResult());
    }

    @Override
    protected void reloadAd(Context context, AdRequest queryInfo, AdLoadCallback2 callback) {
        AdManager.getInstance().fetch(context, queryInfo, callback);
    }
}
