/*
 * Wraps an already loaded native ad so the shared ad-task lifecycle can drive it: show installs an
 * event listener, renders the ad into the given Activity and forwards render and interaction
 * callbacks to the caller's listener. Each show, click and close is also reported through
 * TaAdLoader with the request's slot. The renderer created during rendering is kept in a field so
 * prepare can destroy it together with the ad.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.app.base.common.Logger;
import com.to.adsdk.AdRequest;
import com.to.tosdk.SdkConfig2;
import com.galnonix.api.TAAdError;
import com.galnonix.api.TAAdInfo;
import com.galnonix.api.nativead.TANativeAd;
import com.galnonix.api.nativead.TANativeAdEventListener;
import com.galnonix.api.nativead.TANativeAdRender;

public class TANativeAdWrap2 extends AdTask {
    public static final String TAG = "TANativeAdWrap";
    private TANativeAd nativeAd;
    /**
     * Set by onRenderSuccess; stays null until the ad has rendered.
     */
    private View adView;
    /**
     * Created when the SDK asks for a custom render; null until then.
     */
    private TANativeAdRenderer customRender;

    public TANativeAdWrap2(TANativeAd nativeAd, AdRequest request) {
        super(request);
        this.nativeAd = nativeAd;
    }

    /**
     * Destroys both the SDK ad and any renderer built during show.
     */
    @Override
    public void prepare() {
        if (null != this.nativeAd) {
            this.nativeAd.destroy();
        }
        if (null != this.customRender) {
            this.customRender.destroy();
        }
    }

    /**
     * cancel resumes and release pauses the SDK ad; neither touches the renderer.
     */
    @Override
    public void cancel() {
        if (null != this.nativeAd) {
            this.nativeAd.resume();
        }
    }

    /**
     * Ready only when an ad object exists and the SDK reports it ready; show checks this before
     * doing anything.
     */
    @Override
    public boolean isCacheValid() {
        if (null != this.nativeAd) {
            return this.nativeAd.isAdReady();
        }
        return false;
    }

    @Override
    public void release() {
        if (null != this.nativeAd) {
            this.nativeAd.pause();
        }
    }

    @Override
    public void show(Context context, final AdListenerAdapter listener) {
        Logger.info("ToSdk", TAG, "renderView", adSlot);
        if (isCacheValid()) {
            nativeAd.setAdEventListener(new TANativeAdEventListener() {

                @Override
                public void onAdShow(TAAdInfo taAdInfo) {
                    reportEvent("9000000041", taAdInfo);
                }

                @Override
                public void onAdClick(TAAdInfo info) {
                    reportEvent("9000000042", info);
                    if (null != listener) {
                        // Passes adView, which is still null if a click arrives before
                        // onRenderSuccess has run.
                        listener.onShown(adView);
                    }
                }

                @Override
                public void onAdClosed(TAAdInfo info) {
                    reportEvent("9000000043", info);
                    if (null != listener) {
                        listener.onStart();
                    }
                }

                @Override
                public TANativeAdRender getCustomRender(TAAdInfo info) {
                    // Kept in a field so prepare can destroy it later.
                    customRender = new TANativeAdRenderer(adSlot, info);
                    return customRender;
                }

                @Override
                public void onRenderFail(TAAdInfo info, TAAdError error) {
                    if (null != listener) {
                        listener.onError(new AdErrorInfo(error));
                    }
                }

                @Override
                public void onRenderSuccess(View view, TAAdInfo info) {
                    adView = view;
                    if (null != listener) {
                        listener.onProgress(view, priority);
                    }
                }
            });
            // The cast requires context to be an Activity; any other Context throws
            // ClassCastException.
            nativeAd.show((Activity) context);
        } else {
            // Not ready: fails at once with code -9991 and nothing is shown.
            Logger.error("ToSdk", TAG, "renderAdView error");
            if (null != listener) {
                listener.onError(new AdErrorInfo(1, String.valueOf(-9991), "ad render error"));
            }
        }
    }

    private void reportEvent(String eventType, TAAdInfo adInfo) {
        String description = null;
        // When getEnabled() is true the report carries description "2"; otherwise the description
        // stays null.
        boolean isBiddingAd = getEnabled();
        if (isBiddingAd) {
            description = "2";
        }
        SdkConfig2 config = TaAdLoader.getInstance().buildStatsBuilder(eventType, "11", adSlot, adInfo)
                .setDescription(description).build();
        TaAdLoader.getInstance().report(config);
    }
}
