package com.galnonix.api.nativead;

import app.ads.TaNativeAdListener;

import android.app.Activity;

import com.galnonix.api.TABaseAdAdapter;

/**
 * 原生广告适配器基类
 */
public abstract class TABaseNativeAdAdapter extends TABaseAdAdapter<TaNativeAdListener> {

    public abstract void pause();

    public abstract void resume();

    public abstract void destroy();

    @Override
    public void internalShow(Activity activity, TaNativeAdListener listener) {
        show(activity, listener);
    }

    protected abstract void show(Activity activity, TaNativeAdListener listener);
}
