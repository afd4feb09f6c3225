package com.galnonix.network.ks.nativead;

import app.ads.TaNativeAdListener;

import android.app.Activity;
import android.content.Context;

import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkAdLoadListener;
import com.galnonix.api.TAAdInfo;
import com.galnonix.api.nativead.TABaseNativeAdAdapter;

import java.util.Map;

/**
 * 快手原生广告（自渲染或信息流模板）的基类，广告信息取自其适配器
 */
public abstract class KSTABaseNativeAd {
    protected TABaseNativeAdAdapter adAdapter;

    public KSTABaseNativeAd(TABaseNativeAdAdapter adAdapter) {
        this.adAdapter = adAdapter;
    }

    public TAAdInfo getTAAdInfo() {
        return adAdapter.getTAAdInfo();
    }

    public abstract void loadAd(Context context, AdSourceCfgInfo sourceCfgInfo,
                                Map<String, Object> extraInfo, NetworkAdLoadListener loadListener);

    public abstract boolean isAdReady();

    public abstract void show(Activity activity, TaNativeAdListener adListener);

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
