/*
 * Interstitial adapter that picks one of two concrete ad kinds on each load from the configured
 * slot type, then delegates loading, readiness and showing to it. SDK init goes through the shared
 * init manager. Each load replaces the previous delegate, so readiness and show refer to the most
 * recent load.
 */
package com.galnonix.network.tt;

import app.ads.TaAdListener;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkSDKInitCallback;
import com.galnonix.api.NetworkSDKInitInfo;
import com.galnonix.api.interstitial.TABaseInterstitialAdAdapter;
import com.galnonix.network.tt.interstitial.TTTABaseInterstitialAd;
import com.galnonix.network.tt.interstitial.TTTAFullScreenVideoInterstitialAd;
import com.galnonix.network.tt.interstitial.TTTAInteractionExpressInterstitialAd;

import java.util.Map;

public class TTTAInterstitialAdAdapter extends TABaseInterstitialAdAdapter {

    /**
     * Null until the first load; replaced on every load.
     */
    private TTTABaseInterstitialAd interstitialAd;

    @Override
    protected void initNetworkSDK(Context context, NetworkSDKInitInfo info, @NonNull NetworkSDKInitCallback callback) {
        TTTAInitManager.getInstance().initSDK(context, info, callback);
    }

    @Override
    public boolean isAdReady() {
        // Ready only when a delegate exists and reports itself ready.
        return interstitialAd != null && interstitialAd.isAdReady();
    }

    @Override
    protected void loadNetworkAd(Context context, AdSourceCfgInfo cfgInfo, Map<String, Object> extra) {
        // 广告位类型 4 使用模板插屏，其余使用全屏视频
        if (4 == cfgInfo.getAdSlotType()) {
            interstitialAd = new TTTAInteractionExpressInterstitialAd(this);
        } else {
            interstitialAd = new TTTAFullScreenVideoInterstitialAd(this);
        }
        // The inherited mAdLoadListener is handed on, so the delegate reports load success or
        // failure itself.
        interstitialAd.loadAd(context, cfgInfo, extra, mAdLoadListener);
    }

    @Override
    protected void show(Activity activity, TaAdListener listener) {
        // Show before any load is ignored without calling the listener.
        if (interstitialAd != null) {
            interstitialAd.show(activity, listener);
        }
    }
}
