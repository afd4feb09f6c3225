package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.to.adsdk.AdRequest;

/**
 * A loaded Pangle feed ad, rendered into the app's own native layout for the request.
 */
public class FeedAdWrap extends AdTask {

    private final Context context;
    private final TTFeedAd feedAd;
    private BaseAdView adLayout;

    public FeedAdWrap(Context context, AdRequest request, TTFeedAd feedAd) {
        super(request);
        this.context = context;
        this.feedAd = feedAd;
    }

    public TTFeedAd getFeedAd() {
        return feedAd;
    }

    @Override
    public boolean isCacheValid() {
        return feedAd != null && super.isCacheValid();
    }

    /**
     * Inflates the request's layout, binds the ad into it and registers its click views; the
     * listener then gets the view, a click, the close or an error as AdTask listeners name them.
     */
    @Override
    public void show(Context showContext, final AdListenerAdapter listener) {
        adLayout = feedAd == null ? null : AdStrategyFactory.createStrategy(adSlot, "15");
        if (adLayout == null) {
            if (listener != null) {
                listener.onError(new AdErrorInfo(1, String.valueOf(-9991), "ad render error"));
            }
            return;
        }
        final ViewGroup view = (ViewGroup) LayoutInflater.from(showContext).inflate(adLayout.getLayoutId(), null);
        adLayout.show(showContext, view, new TTNativeAd2(adSlot, feedAd));
        feedAd.registerViewForInteraction(view, adLayout.getClickViews(), adLayout.getClickViews(), new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View clicked, TTNativeAd ad) {
            }

            @Override
            public void onAdCreativeClick(View clicked, TTNativeAd ad) {
                TTAdLoader.getInstance().reportAdEvent("9000000042", "11", adSlot);
                if (listener != null) {
                    listener.onShown(view);
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                TTAdLoader.getInstance().reportAdEvent("9000000041", "11", adSlot);
            }
        });
        View closeView = adLayout.getMediaView();
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TTAdLoader.getInstance().reportAdEvent("9000000043", "11", adSlot);
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            });
        }
        if (listener != null) {
            listener.onProgress(view, priority);
        }
    }

    /**
     * Called when the ad's page is destroyed (AdTask's prepare, as NativeAdWrapper.onDestroy uses
     * it): frees the ad and its layout.
     */
    @Override
    public void prepare() {
        if (adLayout != null) {
            adLayout.onRelease();
        }
        if (feedAd != null) {
            feedAd.destroy();
        }
    }

    /**
     * A feed ad has nothing to resume.
     */
    @Override
    public void cancel() {
    }

    /**
     * A feed ad has nothing to pause.
     */
    @Override
    public void release() {
    }
}
