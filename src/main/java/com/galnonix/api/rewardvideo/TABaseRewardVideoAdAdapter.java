package com.galnonix.api.rewardvideo;

import android.app.Activity;

import com.galnonix.api.TABaseAdAdapter;

/**
 * 激励视频广告适配器基类
 */
public abstract class TABaseRewardVideoAdAdapter extends TABaseAdAdapter<TARewardVideoAdEventListener> {

    @Override
    public void internalShow(Activity activity, TARewardVideoAdEventListener listener) {
        show(activity, listener);
    }

    protected abstract void show(Activity activity, TARewardVideoAdEventListener listener);
}
