package com.galnonix.network.tt.nativead;

import app.ads.TaNativeAdListener;

import android.app.Activity;
import android.content.Context;

import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkAdLoadListener;
import com.galnonix.api.TAAdInfo;
import com.galnonix.api.nativead.TABaseNativeAdAdapter;

import java.util.Map;

/**
 * 穿山甲原生广告（自渲染或模板）的基类，广告信息取自其适配器
 */
public abstract class TTTABaseNativeAd {
    protected TABaseNativeAdAdapter adAdapter;

    public TTTABaseNativeAd(TABaseNativeAdAdapter adAdapter) {
        this.adAdapter = adAdapter;
    }

    public TAAdInfo getTAAdInfo() {
        return adAdapter.getTAAdInfo();
    }

    public abstract void loadAd(Context context, AdSourceCfgInfo adSourceCfgInfo,
                                Map<String, Object> data, NetworkAdLoadListener loadListener);

    public abstract boolean isAdReady();

    public abstract void show(Activity activity, TaNativeAdListener adListener);

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
