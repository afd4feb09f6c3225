// Stand-in for the AnyThink/TopOn ad SDK's ATSplashAd: loadAd calls back onAdLoaded (onNoAdError
// before init or without placement id); show puts a splash placeholder (a solid view with the word
// "Ad" and a skip button) in the container: onAdShow, and onAdDismiss at the end of the countdown or
// on skip; a click calls onAdClick. No network.
package com.anythink.splashad.api;

import android.app.Activity;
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

import java.util.HashMap;
import java.util.Map;

public class ATSplashAd {
    static final long SHOW_MILLIS = 3000;
    private final String placementId;
    private final ATSplashAdListener listener;
    private final ATAdInfo adInfo;
    private final Map<String, Object> localExtra = new HashMap<>();
    private boolean ready;

    /** defaultRequestInfo: the fallback network request; the stand-in takes none (null). */
    public ATSplashAd(Activity activity, String placementId, Object defaultRequestInfo, ATSplashAdListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
        this.adInfo = new ATAdInfo(placementId);
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.clear();
        if (extra != null) {
            localExtra.putAll(extra);
        }
    }

    public void setAdDownloadListener(ATAppDownloadListener listener) {
    }

    public void loadAd() {
        final AdError error = AdError.forPlacement(placementId);
        StandIn.post(() -> {
            if (error == null) {
                ready = true;
            }
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onNoAdError(error);
            } else {
                listener.onAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready, ready ? adInfo : null);
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready || activity == null || container == null) {
            return;
        }
        ready = false;
        final boolean[] ended = {false};
        Context context = activity;
        FrameLayout root = new FrameLayout(context);
        View ad = StandIn.adView(context);
        ad.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick(adInfo);
            }
        });
        root.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setPadding(40, 40, 40, 40);
        Runnable end = () -> {
            if (!ended[0]) {
                ended[0] = true;
                if (listener != null) {
                    listener.onAdDismiss(adInfo, null);
                }
            }
        };
        skip.setOnClickListener(v -> end.run());
        root.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.removeAllViews();
        container.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow(adInfo);
            }
            StandIn.postDelayed(end, SHOW_MILLIS);
        });
    }
}
