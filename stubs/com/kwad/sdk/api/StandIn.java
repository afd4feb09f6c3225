// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): shared helpers of the stand-in,
// the main-thread poster and the placeholder ad view (a solid view with the word "Ad"); no network.
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class StandIn {
    static final int ERROR_NO_CODE_ID = 40006;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static void postDelayed(Runnable r, long ms) {
        MAIN.postDelayed(r, ms);
    }

    static final int ERROR_NOT_INITED = 40001;
    static final int ERROR_BAD_POS_ID = 40003;

    /**
     * Calls back onError before init succeeded or for a scene without a position id; returns true
     * when it did.
     */
    static boolean rejects(KsScene scene, final Object listener) {
        final boolean inited = KsAdSDK.isInited();
        if (inited && scene != null && scene.getPosId() > 0) {
            return false;
        }
        final int code = inited ? ERROR_BAD_POS_ID : ERROR_NOT_INITED;
        post(new Runnable() {
            @Override
            public void run() {
                String msg = inited ? "posId is invalid" : "sdk not inited";
                if (listener instanceof KsLoadManager.SplashScreenAdListener) {
                    ((KsLoadManager.SplashScreenAdListener) listener).onError(code, msg);
                } else if (listener instanceof KsLoadManager.FeedAdListener) {
                    ((KsLoadManager.FeedAdListener) listener).onError(code, msg);
                } else if (listener instanceof KsLoadManager.DrawAdListener) {
                    ((KsLoadManager.DrawAdListener) listener).onError(code, msg);
                } else if (listener instanceof KsLoadManager.NativeAdListener) {
                    ((KsLoadManager.NativeAdListener) listener).onError(code, msg);
                } else if (listener instanceof KsLoadManager.InterstitialAdListener) {
                    ((KsLoadManager.InterstitialAdListener) listener).onError(code, msg);
                } else if (listener instanceof KsLoadManager.FullScreenVideoAdListener) {
                    ((KsLoadManager.FullScreenVideoAdListener) listener).onError(code, msg);
                } else if (listener instanceof KsLoadManager.RewardVideoAdListener) {
                    ((KsLoadManager.RewardVideoAdListener) listener).onError(code, msg);
                }
            }
        });
        return true;
    }

    static TextView adView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setBackgroundColor(Color.GRAY);
        view.setMinimumHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        return view;
    }

    /** A full-screen dialog holding the ad view and a close button; dismissing it runs onClose. */
    static Dialog fullScreen(Activity activity, View adView, final Runnable onClose) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setPadding(40, 40, 40, 40);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }

    /** Runs r once, the first time view is attached to a window (the ad is then on screen). */
    static void onFirstAttach(final View view, final Runnable r) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                view.removeOnAttachStateChangeListener(this);
                r.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
