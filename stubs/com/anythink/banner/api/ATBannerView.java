// Stand-in for the AnyThink/TopOn ad SDK's ATBannerView: the banner itself. loadAd fills it with a
// placeholder (a solid view with the word "Ad" and a close button) and calls back onBannerLoaded
// (onBannerFailed before init or without placement id); on screen it calls onBannerShow, a click
// onBannerClicked, the close button onBannerClose. It does not refresh. No network.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import standin.StandIn;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;
    private ATAdInfo adInfo;
    private boolean ready;
    private boolean shown;

    public ATBannerView(Context context) {
        super(context);
        StandIn.onFirstAttach(this, this::reportShow);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void setAdDownloadListener(ATAppDownloadListener listener) {
    }

    public void loadAd() {
        final AdError error = AdError.forPlacement(placementId);
        StandIn.post(() -> {
            if (error == null) {
                fill();
            }
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onBannerFailed(error);
            } else {
                listener.onBannerLoaded();
                if (isAttachedToWindow()) {
                    reportShow();
                }
            }
        });
    }

    private void fill() {
        adInfo = new ATAdInfo(placementId);
        ready = true;
        shown = false;
        removeAllViews();
        View ad = StandIn.adView(getContext());
        ad.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerClicked(adInfo);
            }
        });
        addView(ad, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(getContext());
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 8, 24, 8);
        close.setOnClickListener(v -> {
            removeAllViews();
            ready = false;
            if (listener != null) {
                listener.onBannerClose(adInfo);
            }
        });
        addView(close, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    private void reportShow() {
        if (ready && !shown && listener != null) {
            shown = true;
            listener.onBannerShow(adInfo);
        }
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready, ready ? adInfo : null);
    }

    public void destroy() {
        listener = null;
        ready = false;
        removeAllViews();
    }
}
