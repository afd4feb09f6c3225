/*
 * Wraps a preloaded TABannerAd so it can be shown as a view. setBannerAd must be called before
 * loadView, which does nothing unless that ad exists and the SDK reports it ready. In that case it
 * attaches an event listener, shows the ad, and hands the rendered view to the ViewCallback. Ad
 * events go to adData when it is set, and each of them is reported through the TaAdLoader
 * singleton with this wrapper's slot and the SDK ad info.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.galnonix.api.TAAdError;
import com.galnonix.api.TAAdInfo;
import com.galnonix.api.banner.TABannerAd;
import com.galnonix.api.banner.TABannerAdEventListener;
import com.to.adsdk.AdRequest;

/**
 * 横幅广告
 */
public class BannerAdWrapper extends AdViewWrapper<View> {

    /**
     * Null until setBannerAd is called; loadView reaches it only through isCacheValid, so a
     * missing ad never causes a call on null.
     */
    private TABannerAd bannerAd;

    public BannerAdWrapper(Context context, AdRequest adParams) {
        super(context, adParams);
    }

    @Override
    public boolean isCacheValid() { //判断缓存是否有效
        return bannerAd != null && bannerAd.isAdReady();
    }

    public TABannerAd getBannerAd() { //获取横幅广告
        return bannerAd;
    }

    @Override
    public void renderView() {

    }

    @Override
    public void loadView(final ViewCallback viewCallback) {
        // When the cache is not valid, viewCallback is never invoked, so the caller receives no
        // signal at all.
        if (isCacheValid()) {
            bannerAd.setAdEventListener(new TABannerAdEventListener() {
                @Override
                public void onAdClick(TAAdInfo adInfo) {
                    if (adData != null) {
                        adData.onAdReady(buildAdInfo(adInfo));
                    }
                    reportEvent("9000000042", adInfo);
                }

                @Override
                public void onAdClosed(TAAdInfo adInfo) {
                    if (adData != null) {
                        adData.onAdClose(buildAdInfo(adInfo));
                    }
                    reportEvent("9000000043", adInfo);
                }

                @Override
                public void onAdShow(TAAdInfo adInfo) {
                    if (adData != null) {
                        adData.onAdSkip(buildAdInfo(adInfo));
                    }
                    reportEvent("9000000041", adInfo);
                }

                @Override
                public void onRenderFail(TAAdInfo adInfo, TAAdError taAdError) {

                }

                @Override
                public void onRenderSuccess(View adView, TAAdInfo adInfo) {
                    if (viewCallback != null) {
                        viewCallback.onViewLoaded(adView);
                    }

                }
            });
            // The listener is attached before show so that events raised during showing are
            // delivered; appContext must be an Activity for this cast to succeed.
            bannerAd.show((Activity) appContext);
        }

    }

    public void setBannerAd(TABannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    private AdInfo2 buildAdInfo(TAAdInfo adInfo) {
        return TaAdLoader.getInstance().buildAdRequest(adSlot, adInfo);
    }

    /**
     * Passes the caller's event id on together with a fixed second argument and this wrapper's
     * adSlot.
     */
    public void reportEvent(String eventName, TAAdInfo adInfo) {
        TaAdLoader.getInstance().reportLoaded(eventName, "12", adSlot, adInfo);
    }
}
