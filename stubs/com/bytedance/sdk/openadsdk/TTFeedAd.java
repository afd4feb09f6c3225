// Stand-in for the Pangle/CSJ ad SDK's TTFeedAd: a self-rendered placeholder ad. Its media is a view
// (image mode 5, the video mode, whose media is getAdView()): a solid view with the word "Ad"; it has
// no images, icon or logo. Registered views report show and clicks to the listener.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TTFeedAd implements TTNativeAd {
    public static final int IMAGE_MODE_VIDEO = 5;
    private final Context context;
    private View adView;

    TTFeedAd(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "";
    }

    public String getButtonText() {
        return "";
    }

    public TTImage getIcon() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public int getImageMode() {
        return IMAGE_MODE_VIDEO;
    }

    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    public View getAdView() {
        if (adView == null) {
            adView = StandIn.adView(context);
        }
        return adView;
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        return new TTAdDislike(activity);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, final List<View> creativeViews,
                                           final AdInteractionListener listener) {
        List<View> all = new ArrayList<>();
        if (clickViews != null) {
            all.addAll(clickViews);
        }
        if (creativeViews != null) {
            all.addAll(creativeViews);
        }
        for (View v : all) {
            v.setOnClickListener(clicked -> {
                if (listener == null) {
                    return;
                }
                if (creativeViews != null && creativeViews.contains(clicked)) {
                    listener.onAdCreativeClick(clicked, TTFeedAd.this);
                } else {
                    listener.onAdClicked(clicked, TTFeedAd.this);
                }
            });
        }
        if (container != null && listener != null) {
            if (container.isAttachedToWindow()) {
                StandIn.post(() -> listener.onAdShow(TTFeedAd.this));
            } else {
                StandIn.onFirstAttach(container, () -> listener.onAdShow(TTFeedAd.this));
            }
        }
    }

    public void destroy() {
        adView = null;
    }
}
