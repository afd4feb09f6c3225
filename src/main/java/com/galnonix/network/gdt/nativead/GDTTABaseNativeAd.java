package com.galnonix.network.gdt.nativead;

import app.ads.TaNativeAdListener;

import android.app.Activity;
import android.content.Context;

import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkAdLoadListener;
import com.galnonix.api.TAAdInfo;
import com.galnonix.api.nativead.TABaseNativeAdAdapter;

import java.util.Map;

/**
 * 广点通原生广告（自渲染或模板）的基类，广告信息取自其适配器
 */
public abstract class GDTTABaseNativeAd {
    protected TABaseNativeAdAdapter adAdapter;

    public GDTTABaseNativeAd(TABaseNativeAdAdapter adAdapter) {
        this.adAdapter = adAdapter;
    }

    public TAAdInfo getTAAdInfo() {
        return adAdapter.getTAAdInfo();
    }

    public abstract void loadAd(Context context, AdSourceCfgInfo adSourceCfgInfo,
                                Map<String, Object> localExt, NetworkAdLoadListener adLoadListener);

    public abstract boolean isAdReady();

    public abstract void show(Activity activity, TaNativeAdListener adListener);

    public abstract double getECPM();

    public abstract void notifyBiddingWin();

    public abstract void notifyBiddingLoss();

    public abstract void pause();

    public abstract void resume();

    public abstract void destroy();
}
