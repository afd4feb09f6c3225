/*
 * Adapts KS native ads to the platform's native adapter base. Each load creates a native or feed
 * ad object by render type and stores it. Readiness, showing, pause, resume and destroy all
 * forward to the latest object and do nothing before the first load.
 */
package com.galnonix.network.ks;

import app.ads.TaNativeAdListener;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkSDKInitCallback;
import com.galnonix.api.NetworkSDKInitInfo;
import com.galnonix.api.nativead.TABaseNativeAdAdapter;
import com.galnonix.network.ks.nativead.KSTABaseNativeAd;
import com.galnonix.network.ks.nativead.KSTAFeedAd;
import com.galnonix.network.ks.nativead.KSTANativeAd;

import java.util.Map;

public class KSTANativeAdAdapter extends TABaseNativeAdAdapter {

    /**
     * Replaced on every load; lifecycle calls reach only the newest ad object.
     */
    private KSTABaseNativeAd currentAd;

    @Override
    public void destroy() {
        // Destroy does not clear the field, so a later isAdReady or show still consults the
        // destroyed object.
        if (currentAd != null) {
            currentAd.destroy();
        }
    }

    @Override
    protected void initNetworkSDK(Context context, NetworkSDKInitInfo initInfo, @NonNull NetworkSDKInitCallback callback) {
        KSTAInitManager.getInstance().initSDK(context, initInfo, callback);
    }

    @Override
    public boolean isAdReady() {
        if (currentAd == null) {
            return false;
        }
        return currentAd.isAdReady();
    }

    @Override
    protected void loadNetworkAd(Context context, AdSourceCfgInfo adSourceCfgInfo, Map<String, Object> serverInfo) {
        // render type 2 uses the native ad, any other the feed ad
        if (2 == adSourceCfgInfo.getRenderType()) {
            // For example, render type 2 gives the native ad; render types 1 or 3 give the feed
            // ad.
            currentAd = new KSTANativeAd(this);
        } else {
            currentAd = new KSTAFeedAd(this);
        }
        currentAd.loadAd(context, adSourceCfgInfo, serverInfo, mAdLoadListener);
    }

    @Override
    public void pause() {
        if (currentAd != null) {
            currentAd.pause();
        }
    }

    @Override
    public void resume() {
        if (currentAd != null) {
            currentAd.resume();
        }
    }

    @Override
    protected void show(Activity activity, TaNativeAdListener listener) {
        // Unlike the interstitial adapter, which only checks for null, show here also requires the
        // ad to report readiness; otherwise the listener gets no callback.
        if (isAdReady()) {
            currentAd.show(activity, listener);
        }
    }
}
