package com.galnonix.api.banner;

import ads.TaBannerAdListener;
import app.ads.BannerAdLoader;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.galnonix.api.TAAdError;
import com.galnonix.api.TAAdInfo;
import com.galnonix.api.TAAdLoadListener;
import com.galnonix.api.TABaseAd;

/**
 * 横幅广告对象
 */
public class TABannerAd extends TABaseAd<BannerAdLoader, TABannerAdEventListener> {
    public TABannerAd(Context context, String placementId, TAAdLoadListener loadListener) {
        super(context, placementId, loadListener);
    }

    @Override
    protected BannerAdLoader newTAAdLoader(String placementId) {
        return new BannerAdLoader(placementId);
    }

    public void show(Activity activity) {
        mTAAdLoader.show(activity, new TaBannerAdListener() {
            @Override
            public void onAdShow(TAAdInfo info) {
                onAdShowEvent(info);
            }

            @Override
            public void onAdClick(TAAdInfo info) {
                onAdClickEvent(info);
            }

            @Override
            public void onRenderSuccess(View view, TAAdInfo info) {
                if (mEventListener != null) {
                    mEventListener.onRenderSuccess(view, info);
                }
            }

            @Override
            public void onRenderFail(TAAdInfo info, TAAdError error) {
                if (mEventListener != null) {
                    mEventListener.onRenderFail(info, error);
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
