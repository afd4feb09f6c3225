// Stand-in for the Pangle/CSJ ad SDK's TTFullScreenVideoAd: shows a full-screen placeholder (a solid
// view with the word "Ad" and a close button) in place of the video. Show calls onAdShow, then the
// placeholder "video" is over at once: onVideoComplete; a click on it calls onAdVideoBarClick,
// closing it onAdClose.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View adView = StandIn.adView(activity);
        adView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        });
        StandIn.fullScreen(activity, adView, () -> {
            if (listener != null) {
                listener.onAdClose();
            }
        });
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoComplete();
            }
        });
    }
}
