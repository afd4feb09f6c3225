/*
 * GDT native adapter that hands all work to one GDTTABaseNativeAd, chosen by render type at load
 * time. A self-rendered type uses GDTTANativeUnifiedAd; any other type uses GDTTANativeExpressAd.
 * Lifecycle calls, readiness, ECPM, bidding notices and show all forward to that object. Before
 * any load they do nothing, return false or return 0.
 */
package com.galnonix.network.gdt;

import app.ads.TaNativeAdListener;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkSDKInitCallback;
import com.galnonix.api.NetworkSDKInitInfo;
import com.galnonix.api.nativead.TABaseNativeAdAdapter;
import com.galnonix.network.gdt.nativead.GDTTABaseNativeAd;
import com.galnonix.network.gdt.nativead.GDTTANativeExpressAd;
import com.galnonix.network.gdt.nativead.GDTTANativeUnifiedAd;

import java.util.Map;

/**
 * 原生广告适配器
 */
public class GDTTANativeAdAdapter extends TABaseNativeAdAdapter {
    /**
     * Replaced on every load and null before the first one.
     */
    private GDTTABaseNativeAd nativeAd;

    @Override
    protected double getBiddingEcpm() {
        return nativeAd != null ? nativeAd.getECPM() : 0;
    }

    @Override
    protected void initNetworkSDK(Context context, NetworkSDKInitInfo sdkInitInfo, @NonNull NetworkSDKInitCallback callback) {
        GDTTAInitManager.getInstance().initSDK(context, sdkInitInfo, callback);
    }

    @Override
    public boolean isAdReady() {
        return nativeAd != null && nativeAd.isAdReady();
    }

    @Override
    public void pause() {
        if (nativeAd != null) {
            nativeAd.pause();
        }
    }

    @Override
    public void resume() {
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    protected void loadNetworkAd(Context context, AdSourceCfgInfo adSourceCfg, Map<String, Object> params) {
        // 渲染类型 2 为自渲染
        if (2 == adSourceCfg.getRenderType()) {
            nativeAd = new GDTTANativeUnifiedAd(this);
        } else {
            nativeAd = new GDTTANativeExpressAd(this);
        }
        // The wrapper was built with this adapter and now receives the base mAdLoadListener, so
        // its load result reaches the framework without this class handling it.
        nativeAd.loadAd(context, adSourceCfg, params, mAdLoadListener);
    }

    @Override
    public void notifyBiddingLoss() {
        if (nativeAd != null)
            nativeAd.notifyBiddingLoss();
    }

    @Override
    public void notifyBiddingWin() {
        if (nativeAd != null)
            nativeAd.notifyBiddingWin();
    }

    @Override
    protected void show(Activity activity, TaNativeAdListener listener) {
        // Show is skipped unless the wrapped ad exists and reports itself ready.
        if (isAdReady()) {
            nativeAd.show(activity, listener);
        }
    }
}
