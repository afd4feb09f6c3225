// Stand-in for the AnyThink/TopOn ad SDK's ATRewardVideoAd: load calls back onRewardedVideoAdLoaded
// (onRewardedVideoAdFailed before init or without placement id); show shows a full-screen placeholder
// (a solid view with the word "Ad" and a close button) in place of the video: play start, then, the
// placeholder "video" being over at once, play end and onReward; a click calls
// onRewardedVideoAdPlayClicked, closing onRewardedVideoAdClosed. No network.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import standin.StandIn;

import java.util.HashMap;
import java.util.Map;

public class ATRewardVideoAd {
    private final String placementId;
    private final ATAdInfo adInfo;
    private final Map<String, Object> localExtra = new HashMap<>();
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
        this.adInfo = new ATAdInfo(placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.clear();
        if (extra != null) {
            localExtra.putAll(extra);
        }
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
                listener.onRewardedVideoAdFailed(error);
            } else {
                listener.onRewardedVideoAdLoaded();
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
                listener.onRewardedVideoAdPlayClicked(adInfo);
            }
        });
        StandIn.fullScreen(activity, adView, () -> {
            if (listener != null) {
                listener.onRewardedVideoAdClosed(adInfo);
            }
        });
        StandIn.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdPlayStart(adInfo);
                listener.onRewardedVideoAdPlayEnd(adInfo);
                listener.onReward(adInfo);
            }
        });
    }
}
