// Stand-in for the Pangle/CSJ ad SDK's TTNativeExpressAd: a template-rendered placeholder ad. render()
// calls back onRenderSuccess with a solid view with the word "Ad"; once that view is on screen
// onAdShow, a click on it onAdClicked. As an interstitial it shows in a dialog whose closing calls
// onAdDismiss.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    public static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private View view;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSlideIntervalTime(int intervalMs) {
    }

    public int getImageMode() {
        return TTFeedAd.IMAGE_MODE_VIDEO;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_LANDING_PAGE;
    }

    public void render() {
        if (view == null) {
            final View v = StandIn.adView(context);
            v.setOnClickListener(clicked -> {
                if (listener != null) {
                    listener.onAdClicked(clicked, getInteractionType());
                }
            });
            StandIn.onFirstAttach(v, () -> {
                if (listener != null) {
                    listener.onAdShow(v, getInteractionType());
                }
            });
            view = v;
        }
        final View rendered = view;
        StandIn.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(rendered, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        if (view == null || activity == null || activity.isFinishing()) {
            return;
        }
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        StandIn.fullScreen(activity, view, () -> {
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
    }

    public void destroy() {
        listener = null;
        view = null;
    }
}
