package com.galnonix.api.banner;

import android.app.Activity;

import com.galnonix.api.TABaseAdAdapter;

/**
 * 横幅广告适配器基类
 */
public abstract class TABaseBannerAdAdapter extends TABaseAdAdapter<TABannerAdEventListener> {

    @Override
    public void internalShow(Activity activity, TABannerAdEventListener listener) {
        show(activity, listener);
    }

    protected abstract void show(Activity activity, TABannerAdEventListener listener);
}
