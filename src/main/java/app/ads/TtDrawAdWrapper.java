package app.ads;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.to.adsdk.AdRequest;

/**
 * A loaded Pangle draw (full-screen vertical video) express ad: rendering it gives the view to
 * place in the feed.
 */
public class TtDrawAdWrapper extends AdRequestBase {

    private final TTNativeExpressAd ad;
    private AdViewCallback listener;

    public TtDrawAdWrapper(TTNativeExpressAd ad, AdRequest adRequest) {
        super(adRequest);
        this.ad = ad;
    }

    @Override
    public boolean isCacheValid() {
        return ad != null;
    }

    @Override
    public void load(Context context, AdViewCallback adListener) {
        if (ad == null) {
            if (adListener != null) {
                adListener.onAdError(new AdErrorInfo(1, "ad is empty", "ad is empty"));
            }
            return;
        }
        this.listener = adListener;
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                TTAdLoader.getInstance().reportAdEvent("9000000042", "15", adSlot);
                if (listener != null) {
                    listener.onAdClicked(view);
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                TTAdLoader.getInstance().reportAdEvent("9000000041", "15", adSlot);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (listener != null) {
                    listener.onAdError(new AdErrorInfo(3, String.valueOf(code), msg));
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (listener != null) {
                    listener.onAdLoaded(view);
                }
            }
        });
        ad.render();
    }
}
