// Stand-in for the AnyThink/TopOn ad SDK's ATInterstitial: an image-type placeholder interstitial.
// load calls back onInterstitialAdLoaded (onInterstitialAdLoadFail before init or without placement
// id); show shows a full-screen placeholder (a solid view with the word "Ad" and a close button):
// onInterstitialAdShow; a click calls onInterstitialAdClicked, closing onInterstitialAdClose. It has
// no video, so the video callbacks never come. No network.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import standin.StandIn;

public class ATInterstitial {
    private final String placementId;
    private final ATAdInfo adInfo;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
        this.adInfo = new ATAdInfo(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void setAdDownloadListener(ATAppDownloadListener listener) {
    }

    public void load() {
        final AdError error = AdError.forPlacement(placementId);
        StandIn.post(() -> {
            if (error == null) {
                ready = true;
            }
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onInterstitialAdLoadFail(error);
            } else {
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready, ready ? adInfo : null);
    }

    public void show(Activity activity) {
        if (!ready || activity == null || activity.isFinishing()) {
            return;
        }
        ready = false;
        View adView = StandIn.adView(activity);
        adView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onInterstitialAdClicked(adInfo);
            }
        });
        StandIn.fullScreen(activity, adView, () -> {
            if (listener != null) {
                listener.onInterstitialAdClose(adInfo);
            }
        });
        StandIn.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdShow(adInfo);
            }
        });
    }
}
