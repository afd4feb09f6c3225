package com.galnonix.network.ks.interstitial;

import app.ads.TaAdListener;

import android.app.Activity;
import android.content.Context;

import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkAdLoadListener;
import com.galnonix.api.TAAdInfo;
import com.galnonix.api.interstitial.TABaseInterstitialAdAdapter;

import java.util.Map;

/**
 * 快手插屏（插屏或全屏视频）的基类，广告信息取自其适配器
 */
public abstract class KSBaseInterstitialAd {
    protected TABaseInterstitialAdAdapter adAdapter;

    public KSBaseInterstitialAd(TABaseInterstitialAdAdapter adAdapter) {
        this.adAdapter = adAdapter;
    }

    public TAAdInfo getTAAdInfo() {
        return adAdapter.getTAAdInfo();
    }

    public abstract void loadAd(Context context, AdSourceCfgInfo sourceCfgInfo,
                                Map<String, Object> extraInfo, NetworkAdLoadListener loadListener);

    public abstract boolean isAdReady();

    public abstract void show(Activity activity, TaAdListener adListener);
}
