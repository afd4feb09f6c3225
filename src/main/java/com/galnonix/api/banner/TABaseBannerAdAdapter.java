package com.galnonix.api.banner;

import ads.TaBannerAdListener;

import android.app.Activity;

import com.galnonix.api.TABaseAdAdapter;

/**
 * 横幅广告适配器基类
 */
public abstract class TABaseBannerAdAdapter extends TABaseAdAdapter<TaBannerAdListener> {

    @Override
    public void internalShow(Activity activity, TaBannerAdListener listener) {
        show(activity, listener);
    }

    protected abstract void show(Activity activity, TaBannerAdListener listener);
}
