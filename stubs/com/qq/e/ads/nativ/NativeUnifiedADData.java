// Stand-in for the GDT/YLH ad SDK's NativeUnifiedADData: a self-rendered placeholder ad. It is a
// video-pattern ad (2) whose "video" is a solid view with the word "Ad", put in the MediaView by
// bindMediaView (which reports the placeholder's play as start and complete at once); it has no
// images or icon. The bound container reports exposure when on screen, its click views clicks.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import standin.StandIn;
import com.qq.e.comm.pi.IBidding;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedADData implements IBidding {
    public static final int PATTERN_VIDEO = 2;
    public static final int APP_STATUS_NONE = 0;
    private NativeADEventListener eventListener;

    NativeUnifiedADData(Context context) {
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return "";
    }

    public String getCTAText() {
        return "";
    }

    public String getIconUrl() {
        return null;
    }

    public String getImgUrl() {
        return null;
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public int getAdPatternType() {
        return PATTERN_VIDEO;
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return APP_STATUS_NONE;
    }

    public int getProgress() {
        return 0;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(clicked -> {
                    if (eventListener != null) {
                        eventListener.onADClicked();
                    }
                });
            }
        }
        if (container != null) {
            StandIn.onFirstAttach(container, () -> {
                if (eventListener != null) {
                    eventListener.onADExposed();
                }
            });
        }
    }

    public void preloadVideo(final VideoPreloadListener listener) {
        if (listener != null) {
            StandIn.post(listener::onVideoCached);
        }
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, final NativeADMediaListener listener) {
        if (mediaView == null) {
            return;
        }
        View video = StandIn.adView(mediaView.getContext());
        video.setOnClickListener(v -> {
            if (listener != null) {
                listener.onVideoClicked();
            }
        });
        mediaView.removeAllViews();
        mediaView.addView(video, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            StandIn.post(() -> {
                listener.onVideoInit();
                listener.onVideoLoaded(0);
                listener.onVideoReady();
                listener.onVideoStart();
                listener.onVideoCompleted();
            });
        }
    }

    public void resume() {
    }

    public void destroy() {
        eventListener = null;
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
