package com.galnonix.api.nativead;

import app.ads.TANativeAdWrap;
import app.ads.TaNativeAdListener;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.galnonix.api.TAAdError;
import com.galnonix.api.TAAdInfo;
import com.galnonix.api.TAAdLoadListener;
import com.galnonix.api.TABaseAd;

/**
 * 原生广告对象
 */
public class TANativeAd extends TABaseAd<TANativeAdWrap, TANativeAdEventListener> {
    public TANativeAd(Context context, String placementId, TAAdLoadListener loadListener) {
        super(context, placementId, loadListener);
    }

    @Override
    protected TANativeAdWrap newTAAdLoader(String placementId) {
        return new TANativeAdWrap(placementId);
    }

    /**
     * Show and click go through the base event handlers; the other events go straight to the
     * event listener, if one is set.
     */
    public void show(Activity activity) {
        mTAAdLoader.show(activity, new TaNativeAdListener() {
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
            public void onAdShow(TAAdInfo info) {
                onAdShowEvent(info);
            }

            @Override
            public void onAdClick(TAAdInfo info) {
                onAdClickEvent(info);
            }

            @Override
            public void onAdClosed(TAAdInfo info) {
                if (mEventListener != null) {
                    mEventListener.onAdClosed(info);
                }
            }

            @Override
            public TANativeAdRender getCustomRender(TAAdInfo info) {
                return mEventListener != null ? mEventListener.getCustomRender(info) : null;
            }
        });
    }

    public void pause() {
        mTAAdLoader.pauseAd();
    }

    public void resume() {
        mTAAdLoader.resumeAd();
    }

    public void destroy() {
        mTAAdLoader.destroyAd();
    }
}
