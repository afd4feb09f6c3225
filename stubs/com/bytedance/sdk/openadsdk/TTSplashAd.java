// Stand-in for the Pangle/CSJ ad SDK's TTSplashAd: a splash placeholder (a solid view with the word
// "Ad" and a skip button). On screen it calls onAdShow and counts down; a click calls onAdClicked,
// the skip button onAdSkip, the end of the countdown onAdTimeOver.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTSplashAd {
    static final long SHOW_MILLIS = 3000;
    private static final int TYPE = TTNativeExpressAd.INTERACTION_TYPE_LANDING_PAGE;
    private final Context context;
    private AdInteractionListener listener;
    private View splashView;
    private boolean ended;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public View getSplashView() {
        if (splashView != null) {
            return splashView;
        }
        final FrameLayout root = new FrameLayout(context);
        View ad = StandIn.adView(context);
        ad.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(root, TYPE);
            }
        });
        root.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setPadding(40, 40, 40, 40);
        skip.setOnClickListener(v -> end(true));
        root.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        StandIn.onFirstAttach(root, () -> {
            if (listener != null) {
                listener.onAdShow(root, TYPE);
            }
            StandIn.postDelayed(() -> end(false), SHOW_MILLIS);
        });
        splashView = root;
        return root;
    }

    private void end(boolean skipped) {
        if (ended) {
            return;
        }
        ended = true;
        if (listener == null) {
            return;
        }
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }
}
