// Stand-in for the GDT/YLH ad SDK's UnifiedInterstitialAD: an image-type placeholder interstitial (a
// solid view with the word "Ad" and a close button, in a dialog). loadAD / loadFullScreenAD call back
// onADReceive, onVideoCached and onRenderSuccess (onNoAD without placement id); show calls onADOpened
// and onADExposure, a click onADClicked, closing onADClosed. No network.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import standin.StandIn;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD implements IBidding {
    /** The pattern of an image ad (2 is a video ad). */
    public static final int PATTERN_IMAGE = 1;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private boolean loaded;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }

    public boolean isValid() {
        return loaded && dialog == null;
    }

    public void loadAD() {
        final AdError error = AdError.forPosId(posId);
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            dialog = null;
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        if (!isValid() || activity == null || activity.isFinishing()) {
            return;
        }
        View adView = StandIn.adView(activity);
        adView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onADClicked();
            }
        });
        dialog = StandIn.fullScreen(activity, adView, () -> {
            if (listener != null) {
                listener.onADClosed();
            }
        });
        StandIn.post(() -> {
            if (listener != null) {
                listener.onADOpened();
                listener.onADExposure();
            }
        });
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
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
