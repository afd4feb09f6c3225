// Stand-in for the GDT/YLH ad SDK's NativeExpressADData2: a template placeholder ad. render() calls
// back onRenderSuccess and makes getAdView() a solid view with the word "Ad" (with a close button);
// on screen it calls onExposed, a click onClick, the close button onAdClosed.
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.StandIn;

public class NativeExpressADData2 {
    private final Context context;
    private AdEventListener listener;
    private View adView;

    NativeExpressADData2(Context context) {
        this.context = context;
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void render() {
        if (adView == null) {
            FrameLayout root = new FrameLayout(context);
            View ad = StandIn.adView(context);
            ad.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick();
                }
            });
            root.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView close = new TextView(context);
            close.setText("×");
            close.setTextColor(Color.WHITE);
            close.setPadding(24, 8, 24, 8);
            close.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClosed();
                }
            });
            root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            StandIn.onFirstAttach(root, () -> {
                if (listener != null) {
                    listener.onExposed();
                }
            });
            adView = root;
        }
        StandIn.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess();
            }
        });
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        listener = null;
        adView = null;
    }
}
