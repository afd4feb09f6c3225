// Stand-in for the Kuaishou ad SDK's KsFeedAd: a template feed placeholder (a solid view with the
// word "Ad"); on screen it calls onAdShow, a click onAdClicked.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

public class KsFeedAd {
    private AdInteractionListener listener;

    KsFeedAd() {
    }

    public interface AdInteractionListener {
        default void onAdClicked() {
        }

        default void onAdShow() {
        }

        default void onDislikeClicked() {
        }
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoSoundEnable(boolean enable) {
    }

    public View getFeedView(Activity activity) {
        View view = StandIn.adView(activity);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        StandIn.onFirstAttach(view, () -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        return view;
    }
}
