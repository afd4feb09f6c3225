// Stand-in for the Kuaishou ad SDK's KsSplashScreenAd: a splash placeholder (a solid view with the
// word "Ad" and a skip button), as a view or a Fragment. On screen it calls onAdShowStart and counts
// down; a click calls onAdClicked, the skip button onSkippedAd, the end of the countdown onAdShowEnd.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class KsSplashScreenAd {
    static final long SHOW_MILLIS = 3000;

    KsSplashScreenAd() {
    }

    public interface SplashScreenAdInteractionListener {
        default void onAdClicked() {
        }

        default void onAdShowError(int code, String extra) {
        }

        default void onAdShowEnd() {
        }

        default void onAdShowStart() {
        }

        default void onSkippedAd() {
        }

        default void onDownloadTipsDialogShow() {
        }

        default void onDownloadTipsDialogDismiss() {
        }

        default void onDownloadTipsDialogCancel() {
        }
    }

    public boolean isAdEnable() {
        return true;
    }

    public View getView(Activity activity, SplashScreenAdInteractionListener listener) {
        return splashView(activity, listener);
    }

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.listener = listener;
        return fragment;
    }

    static View splashView(Context context, final SplashScreenAdInteractionListener listener) {
        final boolean[] ended = {false};
        final FrameLayout root = new FrameLayout(context);
        View ad = StandIn.adView(context);
        ad.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        root.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setPadding(40, 40, 40, 40);
        skip.setOnClickListener(v -> {
            if (!ended[0]) {
                ended[0] = true;
                if (listener != null) {
                    listener.onSkippedAd();
                }
            }
        });
        root.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        StandIn.onFirstAttach(root, () -> {
            if (listener != null) {
                listener.onAdShowStart();
            }
            StandIn.postDelayed(() -> {
                if (!ended[0]) {
                    ended[0] = true;
                    if (listener != null) {
                        listener.onAdShowEnd();
                    }
                }
            }, SHOW_MILLIS);
        });
        return root;
    }

    public static class SplashFragment extends Fragment {
        SplashScreenAdInteractionListener listener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return splashView(inflater.getContext(), listener);
        }
    }
}
