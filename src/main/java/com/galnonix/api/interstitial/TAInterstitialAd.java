package com.galnonix.api.interstitial;

import app.ads.TaAdListener;

import android.app.Activity;
import android.content.Context;

import com.galnonix.BaseAdLoader;
import com.galnonix.api.TAAdInfo;
import com.galnonix.api.TAAdLoadListener;
import com.galnonix.api.TABaseAd;

/**
 * 插屏广告对象
 */
public class TAInterstitialAd extends TABaseAd<BaseAdLoader<TABaseInterstitialAdAdapter, TaAdListener>, TAInterstitialAdEventListener> {
    public TAInterstitialAd(Context context, String placementId, TAAdLoadListener loadListener) {
        super(context, placementId, loadListener);
    }

    @Override
    protected BaseAdLoader<TABaseInterstitialAdAdapter, TaAdListener> newTAAdLoader(String placementId) {
        return new BaseAdLoader<TABaseInterstitialAdAdapter, TaAdListener>(placementId) {
            @Override
            public int getAdType() {
                return 4;
            }
        };
    }

    public void show(Activity activity) {
        mTAAdLoader.show(activity, new TaAdListener() {
            @Override
            public void onAdShow(TAAdInfo info) {
                onAdShowEvent(info);
            }

            @Override
            public void onAdClick(TAAdInfo info) {
                onAdClickEvent(info);
            }

            @Override
            public void onVideoPlayEnd(TAAdInfo info) {
                if (mEventListener != null) {
                    mEventListener.onVideoPlayEnd(info);
                }
            }

            @Override
            public void onAdClosed(TAAdInfo info) {
                if (mEventListener != null) {
                    mEventListener.onAdClosed(info);
                }
            }
        });
    }
}
