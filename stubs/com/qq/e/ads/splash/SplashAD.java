// Stand-in for the GDT/YLH ad SDK's SplashAD: a splash placeholder (a solid view with the word "Ad"
// and a skip button). fetchAdOnly calls back onADLoaded (onNoAD without placement id); showAd puts it
// in the container: onADPresent, onADExposure, a tick a second, and onADDismissed at the end of the
// countdown or on skip; a click calls onADClicked. No network.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.StandIn;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

public class SplashAD implements IBidding {
    static final long SHOW_MILLIS = 3000;
    static final long EXPIRE_MILLIS = 30 * 60 * 1000;
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private boolean loaded;
    private boolean dismissed;
    private long endAt;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        final AdError error = AdError.forPosId(posId);
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onNoAD(error);
            } else {
                loaded = true;
                listener.onADLoaded(SystemClock.elapsedRealtime() + EXPIRE_MILLIS);
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            return;
        }
        FrameLayout root = new FrameLayout(context);
        View ad = StandIn.adView(context);
        ad.setOnClickListener(v -> {
            if (listener != null) {
                listener.onADClicked();
            }
        });
        root.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setPadding(40, 40, 40, 40);
        skip.setOnClickListener(v -> dismiss());
        root.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.removeAllViews();
        container.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        endAt = SystemClock.uptimeMillis() + SHOW_MILLIS;
        StandIn.post(() -> {
            if (listener != null) {
                listener.onADPresent();
                listener.onADExposure();
            }
            tick();
        });
    }

    private void tick() {
        if (dismissed) {
            return;
        }
        long left = endAt - SystemClock.uptimeMillis();
        if (left <= 0) {
            dismiss();
            return;
        }
        if (listener != null) {
            listener.onADTick(left);
        }
        StandIn.postDelayed(this::tick, Math.min(1000, left));
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (listener != null) {
            listener.onADDismissed();
        }
    }

    @Override
    public int getECPM() {
        return 0;
    }

    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int price, int reason, String winnerId) {
    }
}
