// Stand-in for the GDT/YLH ad SDK's RewardVideoAD: loadAD calls back onADLoad and onVideoCached
// (onError without placement id); showAD shows a full-screen placeholder (a solid view with the word
// "Ad" and a close button) in place of the video: onADShow, onADExpose, then, the placeholder "video"
// being over at once, onVideoComplete and onReward; a click calls onADClick, closing onADClose.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.StandIn;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.HashMap;

public class RewardVideoAD implements IBidding {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        final AdError error = AdError.forPosId(posId);
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onError(error);
                return;
            }
            loaded = true;
            shown = false;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public VideoAdValidity checkValidity() {
        if (!loaded) {
            return VideoAdValidity.NONE_CACHE;
        }
        return shown ? VideoAdValidity.SHOWED : VideoAdValidity.VALID;
    }

    public void showAD(Activity activity) {
        if (!loaded || activity == null || activity.isFinishing()) {
            return;
        }
        shown = true;
        View adView = StandIn.adView(activity);
        adView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onADClick();
            }
        });
        StandIn.fullScreen(activity, adView, () -> {
            if (listener != null) {
                listener.onADClose();
            }
        });
        StandIn.post(() -> {
            if (listener != null) {
                listener.onADShow();
                listener.onADExpose();
                listener.onVideoComplete();
                listener.onReward(new HashMap<String, Object>());
            }
        });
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
