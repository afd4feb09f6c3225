/*
 * Public splash ad object that builds a SplashAdLoader for its slot and, on show, hands the loader
 * an activity, a container and a listener. That listener routes show and click events to the base
 * class event hooks. Dismiss events go to the registered event listener.
 */
package com.galnonix.api.splash;

import app.ads.SplashAdLoader;
import ads.SplashAdListener;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.galnonix.api.TAAdInfo;
import com.galnonix.api.TAAdLoadListener;
import com.galnonix.api.TABaseAd;

/**
 * 开屏广告对象
 */
public class TASplashAd extends TABaseAd<SplashAdLoader, TASplashAdEventListener> {
    public TASplashAd(Context context, String adSlotId, TAAdLoadListener loadListener) {
        super(context, adSlotId, loadListener);
    }

    /**
     * Does nothing when the base class has not created mTAAdLoader.
     */
    public void show(Activity activity, ViewGroup container) {
        if (mTAAdLoader != null) {
            mTAAdLoader.show(activity, container, new SplashAdListener() {
                @Override
                public void onAdShow(TAAdInfo adInfo) {
                    onAdShowEvent(adInfo);
                }

                @Override
                public void onAdDismiss(TAAdInfo adInfo) {
                    // A dismiss event is forwarded only when an event listener has been
                    // registered; otherwise it is dropped.
                    if (mEventListener != null) {
                        mEventListener.onAdDismiss(adInfo);
                    }
                }

                @Override
                public void onAdClick(TAAdInfo adInfo) {
                    onAdClickEvent(adInfo);
                }
            });
        }
    }

    @Override
    protected SplashAdLoader newTAAdLoader(String adSlotId) {
        return new SplashAdLoader(adSlotId);
    }
}
