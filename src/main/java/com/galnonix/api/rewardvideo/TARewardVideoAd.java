package com.galnonix.api.rewardvideo;

import ads.TaRewardVideoAdListener;

import android.app.Activity;
import android.content.Context;

import com.galnonix.BaseAdLoader;
import com.galnonix.api.TAAdError;
import com.galnonix.api.TAAdInfo;
import com.galnonix.api.TAAdLoadListener;
import com.galnonix.api.TABaseAd;

/**
 * 激励视频广告对象
 */
public class TARewardVideoAd extends TABaseAd<BaseAdLoader<TABaseRewardVideoAdAdapter, TaRewardVideoAdListener>, TARewardVideoAdEventListener> {
    public TARewardVideoAd(Context context, String placementId, TAAdLoadListener loadListener) {
        super(context, placementId, loadListener);
    }

    @Override
    protected BaseAdLoader<TABaseRewardVideoAdAdapter, TaRewardVideoAdListener> newTAAdLoader(String placementId) {
        return new BaseAdLoader<TABaseRewardVideoAdAdapter, TaRewardVideoAdListener>(placementId) {
            @Override
            public int getAdType() {
                return 5;
            }
        };
    }

    public void show(Activity activity) {
        mTAAdLoader.show(activity, new TaRewardVideoAdListener() {
            @Override
            public void onAdShow(TAAdInfo info) {
                onAdShowEvent(info);
            }

            @Override
            public void onAdClick(TAAdInfo info) {
                onAdClickEvent(info);
            }

            @Override
            public void onAdReward(TAAdInfo info) {
                if (mEventListener != null) {
                    mEventListener.onAdReward(info);
                }
            }

            @Override
            public void onRewardVideoPlayEnd(TAAdInfo info) {
                if (mEventListener != null) {
                    mEventListener.onRewardVideoPlayEnd(info);
                }
            }

            @Override
            public void onRewardVideoError(TAAdInfo info, TAAdError error) {
                if (mEventListener != null) {
                    mEventListener.onRewardVideoError(info, error);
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
