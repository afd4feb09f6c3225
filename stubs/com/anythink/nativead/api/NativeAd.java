// Stand-in for the AnyThink/TopOn ad SDK's NativeAd: a loaded native placeholder ad. renderAdView has
// the app's renderer make and fill the view inside the ATNativeAdView; prepare makes the given view
// clickable (onAdClicked) and reports onAdImpressed once the ad view is on screen.
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import standin.StandIn;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

public class NativeAd {
    private final ATAdInfo adInfo;
    private final CustomNativeAd material = new CustomNativeAd();
    private ATNativeEventListener listener;
    private boolean destroyed;

    NativeAd(ATAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    public void setAdDownloadListener(ATAppDownloadListener listener) {
    }

    @SuppressWarnings("unchecked")
    public void renderAdView(ATNativeAdView adView, ATNativeAdRenderer renderer) {
        View view = renderer.createView(adView.getContext(), adInfo.getNetworkFirmId());
        renderer.renderAdView(view, material);
        adView.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            adView.addView(view);
        }
    }

    public void prepare(final ATNativeAdView adView, View clickView, FrameLayout.LayoutParams adChoiceParams) {
        if (clickView != null) {
            clickView.setOnClickListener(v -> {
                if (listener != null && !destroyed) {
                    listener.onAdClicked(adView, adInfo);
                }
            });
        }
        Runnable impressed = () -> {
            if (listener != null && !destroyed) {
                listener.onAdImpressed(adView, adInfo);
            }
        };
        if (adView.isAttachedToWindow()) {
            StandIn.post(impressed);
        } else {
            StandIn.onFirstAttach(adView, impressed);
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void destory() {
        destroyed = true;
        listener = null;
    }
}
