package com.galnonix.api.rewardvideo;

import ads.TaRewardVideoAdListener;

import android.app.Activity;

import com.galnonix.api.TABaseAdAdapter;

/**
 * 激励视频广告适配器基类
 */
public abstract class TABaseRewardVideoAdAdapter extends TABaseAdAdapter<TaRewardVideoAdListener> {

    @Override
    public void internalShow(Activity activity, TaRewardVideoAdListener listener) {
        show(activity, listener);
    }

    protected abstract void show(Activity activity, TaRewardVideoAdListener listener);
}
