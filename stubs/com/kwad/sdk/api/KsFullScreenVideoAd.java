// Stand-in for the Kuaishou ad SDK's KsFullScreenVideoAd: shows a full-screen placeholder (a solid
// view with the word "Ad" and a close button) in place of the video. Show calls onVideoPlayStart and,
// the placeholder "video" being over at once, onVideoPlayEnd; a click calls onAdClicked, closing
// onPageDismiss.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        default void onAdClicked() {
        }

        default void onPageDismiss() {
        }

        default void onVideoPlayError(int code, int extra) {
        }

        default void onVideoPlayEnd() {
        }

        default void onVideoPlayStart() {
        }

        default void onSkippedVideo() {
        }
    }

    public boolean isAdEnable() {
        return true;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View adView = StandIn.adView(activity);
        adView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        StandIn.fullScreen(activity, adView, () -> {
            if (listener != null) {
                listener.onPageDismiss();
            }
        });
        StandIn.post(() -> {
            if (listener != null) {
                listener.onVideoPlayStart();
                listener.onVideoPlayEnd();
            }
        });
    }
}
