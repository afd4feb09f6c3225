package com.galnonix.api.interstitial;

import app.ads.TaAdListener;

import android.app.Activity;

import com.galnonix.api.TABaseAdAdapter;

/**
 * 插屏广告适配器基类
 */
public abstract class TABaseInterstitialAdAdapter extends TABaseAdAdapter<TaAdListener> {

    @Override
    public void internalShow(Activity activity, TaAdListener listener) {
        show(activity, listener);
    }

    protected abstract void show(Activity activity, TaAdListener listener);
}
