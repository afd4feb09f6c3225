package com.galnonix.network.tt.interstitial;

import app.ads.TaAdListener;

import android.app.Activity;
import android.content.Context;

import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkAdLoadListener;
import com.galnonix.api.TAAdInfo;
import com.galnonix.api.interstitial.TABaseInterstitialAdAdapter;

import java.util.Map;

/**
 * 穿山甲插屏（模板插屏或全屏视频）的基类，广告信息取自其适配器
 */
public abstract class TTTABaseInterstitialAd {
    protected TABaseInterstitialAdAdapter adAdapter;

    public TTTABaseInterstitialAd(TABaseInterstitialAdAdapter adAdapter) {
        this.adAdapter = adAdapter;
    }

    public TAAdInfo getTAAdInfo() {
        return adAdapter.getTAAdInfo();
    }

    public abstract void loadAd(Context context, AdSourceCfgInfo adSourceCfgInfo,
                                Map<String, Object> data, NetworkAdLoadListener loadListener);

    public abstract boolean isAdReady();

    public abstract void show(Activity activity, TaAdListener adListener);
}
