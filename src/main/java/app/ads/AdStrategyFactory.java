/*
 * Picks the view object that renders a native ad. A loader set on the request wins; otherwise the
 * request's getRetryCount() value selects one of the layout classes.
 */
package app.ads;

import com.to.adsdk.AdRequest;

public class AdStrategyFactory {

    public static BaseAdView createStrategy(AdRequest adParams, String position) {
        // Stays null when adParams is null, so callers must handle a null result.
        BaseAdView adView = null;
        if (null != adParams) {
            //支持自定义
            if (null != adParams.getLoader()) {
                adView = adParams.getLoader();
            } else {
                // This value is read as the style number, and any style without a case of its own
                // goes to the default branch.
                int adStyle = adParams.getRetryCount();
                switch (adStyle) {
                    case 3:
                        adView = new NativeAdTemplate3Layout();
                        break;
                    case 6:
                        adView = new NativeAdLayout6();
                        break;
                    case 7:
                        adView = new NativeAdStyle7();
                        break;
                    case 8:
                        adView = new TopBgNativeAdLayout();
                        break;
                    case 2:
                        // NativeAdStyle1 is chosen only when a remote config exists and its
                        // isAdSpaceValid accepts this position. A missing config or a rejected
                        // position gives NativeAdStyle2.
                        AdCacheItem nativeAdConfig = RemoteConfigManager.getNativeAdConfig();
                        adView = nativeAdConfig != null && nativeAdConfig.isAdSpaceValid(position) ? new NativeAdStyle1() : new NativeAdStyle2();
                        break;
                    case 4:
                        adView = new NativeAdLayout4();
                        break;
                    default:
                        // Any other style falls back to a renderer that takes the style itself.
                        adView = new FallbackNativeAdRenderer(adStyle);
                        break;
                }
            }
        }
        return adView;
    }
}
