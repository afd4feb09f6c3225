/*
 * Abstract splash adapter that keeps a container view and, when the generic internalShow runs,
 * passes it to the subclass show together with the activity and listener.
 */
package com.galnonix.api.splash;

import ads.SplashAdListener;

import android.app.Activity;
import android.view.ViewGroup;

import com.galnonix.api.TABaseAdAdapter;

/**
 * 开屏广告适配器基类
 */
public abstract class TABaseSplashAdAdapter extends TABaseAdAdapter<SplashAdListener> {
    private ViewGroup mContainer;

    /**
     * Call this before internalShow, because mContainer stays null until it is set, and show would
     * then receive null.
     */
    public void setContainer(ViewGroup container) {
        mContainer = container;
    }

    @Override
    public void internalShow(Activity activity, SplashAdListener listener) {
        show(activity, mContainer, listener);
    }

    protected abstract void show(Activity activity, ViewGroup container, SplashAdListener listener);
}
