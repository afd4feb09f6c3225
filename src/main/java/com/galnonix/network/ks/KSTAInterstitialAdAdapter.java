/*
 * Adapts KS interstitial ads to the platform's interstitial adapter base. SDK setup goes through
 * the shared init manager. Each load picks a concrete ad object by slot type and stores it, and
 * readiness and showing delegate to whichever object the latest load created.
 */
package com.galnonix.network.ks;

import app.ads.TaAdListener;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkSDKInitCallback;
import com.galnonix.api.NetworkSDKInitInfo;
import com.galnonix.api.interstitial.TABaseInterstitialAdAdapter;
import com.galnonix.network.ks.interstitial.KSBaseInterstitialAd;
import com.galnonix.network.ks.interstitial.KSFullScreenVideoInterstitialAd;
import com.galnonix.network.ks.interstitial.KSInterstitialAd;

import java.util.Map;

public class KSTAInterstitialAdAdapter extends TABaseInterstitialAdAdapter {

    /**
     * Replaced on every load, so a new load drops the previous ad and later calls use only the
     * latest one.
     */
    private KSBaseInterstitialAd currentAd;
    private boolean isFullScreenVideo = true;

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
        // slot type 6 is the full screen video slot
        isFullScreenVideo = 6 == adSourceCfgInfo.getAdSlotType();
        if (isFullScreenVideo) {
            currentAd = new KSFullScreenVideoInterstitialAd(this);
        } else {
            currentAd = new KSInterstitialAd(this);
        }
        // The ad object reports its load result through mAdLoadListener, which comes from the base
        // class.
        currentAd.loadAd(context, adSourceCfgInfo, serverInfo, mAdLoadListener);
    }

    @Override
    protected void show(Activity activity, TaAdListener listener) {
        // A show before any load does nothing, and the listener gets no callback.
        if (currentAd != null) {
            currentAd.show(activity, listener);
        }
    }
}
