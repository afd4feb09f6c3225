package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.to.adsdk.AdManager;
import com.to.adsdk.AdRequest;

/**
 * A GDT splash ad: fetched first, then shown in the splash container. A load failure moves the
 * request on to its next ad source.
 */
public class SplashAdWrap extends NativeAdInfo<SplashAD> {

    private final Activity activity;
    private final ViewGroup container;
    private final AdListener2 listener;
    private SplashAD splashAd;

    public SplashAdWrap(Activity activity, AdRequest adRequest, ViewGroup container, AdListener2 listener) {
        super(adRequest);
        this.activity = activity;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public SplashAD getContent() {
        return splashAd;
    }

    @Override
    public boolean isCacheValid() {
        return splashAd != null && super.isCacheValid();
    }

    public void load() {
        final long start = System.currentTimeMillis();
        splashAd = new SplashAD(activity, adSlot.getPreferredUrl(), new SplashADListener() {
            @Override
            public void onADLoaded(long expireTime) {
                GdtAdLoader.getInstance().reportLoadTime("10", adSlot, System.currentTimeMillis() - start);
                if (listener != null) {
                    listener.onAdLoaded(SplashAdWrap.this, getAdInfo());
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                GdtAdLoader.getInstance().reportLoadFail("10", adSlot, adError);
                if (adSlot.moveNext()) {
                    AdManager.getInstance().showSplash(activity, adSlot, container, listener);
                } else if (listener != null) {
                    listener.onAdFailed(new AdErrorInfo(3, String.valueOf(adError.getErrorCode()), adError.getErrorMsg()), getAdInfo());
                }
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
                GdtAdLoader.getInstance().reportRequest("9000000042", "10", adSlot);
                if (listener != null) {
                    listener.onAdClicked(getAdInfo());
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onADExposure() {
                GdtAdLoader.getInstance().reportRequest("9000000041", "10", adSlot);
                if (listener != null) {
                    listener.onAdShown(getAdInfo());
                }
            }

            @Override
            public void onADDismissed() {
                GdtAdLoader.getInstance().reportRequest("9000000043", "10", adSlot);
                if (listener != null) {
                    listener.onAdClosed(getAdInfo());
                }
            }
        });
        GdtAdLoader.getInstance().reportRequest("9000000038", "10", adSlot);
        if (listener != null) {
            listener.onAdRequested(getAdInfo());
        }
        splashAd.fetchAdOnly();
    }

    /**
     * Places the fetched ad in the container; with nothing fetched the listener hears a failure.
     */
    @Override
    public void showAd(Activity showOn, ViewGroup showIn) {
        if (splashAd == null) {
            if (listener != null) {
                listener.onAdFailed(new AdErrorInfo(1, String.valueOf(-9991), "ad render error"), getAdInfo());
            }
            return;
        }
        splashAd.showAd(showIn != null ? showIn : container);
    }

    private AdInfo2 getAdInfo() {
        return GdtAdLoader.getInstance().createAdInfo(adSlot);
    }
}
