package app.ads;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.to.adsdk.AdRequest;

/**
 * A loaded Pangle interaction (interstitial) express ad: shown over the activity once rendered.
 */
public class TtInteractionAd extends AbstractShowableAd {

    private final TTNativeExpressAd ad;
    private AdStateListener2 listener;

    public TtInteractionAd(AdRequest adRequest, TTNativeExpressAd ad) {
        super(adRequest);
        this.ad = ad;
    }

    @Override
    public boolean isCacheValid() {
        return ad != null && super.isCacheValid();
    }

    @Override
    public void showAd(final Activity activity, AdStateListener2 stateListener) {
        this.listener = stateListener;
        if (ad == null) {
            return;
        }
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                reportEvent("9000000043");
                if (listener != null) {
                    listener.onAdClosed(getAdInfo());
                }
            }

            @Override
            public void onAdClicked(View view, int type) {
                reportEvent("9000000042");
                if (listener != null) {
                    listener.onAdClicked(getAdInfo());
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                reportEvent("9000000041");
                if (listener != null) {
                    listener.onAdShown(getAdInfo());
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (listener != null) {
                    listener.onAdLoadFailed(getAdInfo(), new AdErrorInfo(3, String.valueOf(code), msg));
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (!activity.isFinishing()) {
                    ad.showInteractionExpressAd(activity);
                }
            }
        });
        ad.render();
    }

    private AdInfo2 getAdInfo() {
        return TTAdLoader.buildRequestConfig(adSlot);
    }

    private void reportEvent(String eventCode) {
        TTAdLoader.getInstance().reportAdEvent(eventCode, "13", adSlot);
    }
}
