// Stand-in for the Kuaishou ad SDK's KsInterstitialAd: shows a full-screen placeholder (a solid view
// with the word "Ad" and a close button). Show calls onAdShow, onVideoPlayStart and, the placeholder
// "video" being over at once, onVideoPlayEnd; a click calls onAdClicked, closing onAdClosed and
// onPageDismiss.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

public class KsInterstitialAd {
    private AdInteractionListener listener;

    KsInterstitialAd() {
    }

    public interface AdInteractionListener {
        default void onAdClicked() {
        }

        default void onAdShow() {
        }

        default void onAdClosed() {
        }

        default void onPageDismiss() {
        }

        default void onVideoPlayError(int code, int extra) {
        }

        default void onVideoPlayEnd() {
        }

        default void onVideoPlayStart() {
        }

        default void onSkippedAd() {
        }
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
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
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        });
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoPlayStart();
                listener.onVideoPlayEnd();
            }
        });
    }
}
