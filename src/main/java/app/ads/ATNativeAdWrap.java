/*
 * Wraps a native ad from the ad SDK's loader as an AdTask that can be shown, reported and torn
 * down. show() takes the ad lazily through getNativeAd(), attaches an event listener that sends
 * impression and click reports, builds an AtNativeRenderer, renders into an ATNativeAdView and
 * hands that view to the caller's listener. The renderer's ready callback sets the enabled flag
 * that reportEvent() reads, so reports sent after that point carry mode "2" and earlier ones carry
 * no mode. The ad info from the impression is kept for the later close report.
 */
package app.ads;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.NativeAd;
import com.to.adsdk.AdRequest;
import com.app.base.common.Logger;
import com.to.tosdk.SdkConfig2;

public class ATNativeAdWrap extends AdTask {
    public static final String TAG = "ATNativeAdWrap";
    /**
     * Loader the ad is pulled from; set only in the constructor.
     */
    private ATNative atNative;
    private NativeAd nativeAd;
    private AtNativeRenderer renderer;
    /**
     * Set on impression and reused by the close report; stays null if the ad is closed before any
     * impression arrives.
     */
    private ATAdInfo adInfo;
    /**
     * Created on the first show() and reused by later calls, so repeated shows render into the
     * same view.
     */
    private ATNativeAdView adView;

    public ATNativeAdWrap(ATNative atNative, AdRequest adRequest) {
        super(adRequest);
        this.atNative = atNative;
    }

    @Override
    public void prepare() {
        // The null checks let this run before show() has filled the ad or the renderer.
        if (nativeAd != null) {
            nativeAd.destory();
        }
        if (renderer != null) {
            renderer.destroy();
        }
    }

    @Override
    public void cancel() {
        if (nativeAd != null) {
            nativeAd.onResume();
        }
    }

    @Override
    public void release() {
        if (nativeAd != null) {
            nativeAd.onPause();
        }
    }

    public NativeAd getNativeAd() {
        // The ad is fetched once, and only while isCacheValid() holds; once set it is returned as
        // it is, even if the cache later stops being valid.
        if(nativeAd == null && atNative != null && this.isCacheValid()) {
            nativeAd = atNative.getNativeAd();
        }
        return nativeAd;
    }

    @Override
    public void show(final Context context, final AdListenerAdapter listener) {
        Logger.info(SdkConstants2.TAG, TAG, "renderView", adSlot, atNative == null);
        if (getNativeAd() != null) {
            Logger.info(SdkConstants2.TAG, TAG, "mNativeAd not null");
            nativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo atAdInfo) {
                    adInfo = atAdInfo;
                    reportEvent("9000000041", atAdInfo);
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo atAdInfo) {
                    reportEvent("9000000042", atAdInfo);
                    if (listener != null) {
                        listener.onShown(view);
                    }
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {

                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {

                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {

                }
            });
            nativeAd.setAdDownloadListener(new AppDownloadListenerWrapper(adSlot));
            if (adView == null) {
                adView = new ATNativeAdView(context);
            }
            // A new renderer is made on each show; the field keeps only the latest one.
            renderer = new AtNativeRenderer(context, nativeAd, adSlot);
            renderer.setCallback(new AtNativeRenderer.Callback() {
                @Override
                public void onReady() {
                    setEnabled(true);
                }

                @Override
                public void onAdClose() {
                    reportEvent("9000000043", adInfo);
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            });
            // A render failure is logged and swallowed, so prepare() and the listener call below
            // still run with the view as it stands.
            try {
                nativeAd.renderAdView(adView, renderer);
            }catch (Exception e) {
                Logger.error(SdkConstants2.TAG, TAG, "renderAdView", e);
                e.printStackTrace();
            }
            nativeAd.prepare(adView, renderer.getContentView(), null);

            if (listener != null) {
                listener.onProgress(adView, priority);
            }
        } else {
            Logger.error(SdkConstants2.TAG, TAG, "renderAdView error" );
            if (listener != null) {
                // With no ad available the caller gets an AdErrorInfo with code 1 and "-9991"
                // instead of a view.
                listener.onError(new AdErrorInfo(1, String.valueOf(-9991), "ad render error"));
            }
        }
    }

    /**
     * Builds a report with the fixed "11" and this slot, then sends it through the AdManager3
     * singleton; mode is "2" only when getEnabled() is true at send time, otherwise null.
     */
    private void reportEvent(String event, ATAdInfo adInfo) {
        String mode = null;
        if (getEnabled()) {
            mode = "2";
        }
        SdkConfig2 statEvent = AdManager3.getInstance()
                .createReport(event, "11", adSlot, adInfo)
                .setMode(mode)
                .build();
        AdManager3.getInstance().sendReport(statEvent);
    }
}
