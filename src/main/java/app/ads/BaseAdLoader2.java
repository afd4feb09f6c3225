package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.to.adsdk.AdEventReporter;
import com.to.adsdk.AdRequest;
import com.to.tosdk.SdkConfig2;

/**
 * One ad network's loader: a load method per ad format. A format the network does not serve fails
 * at once with the "method no implementation" error.
 */
public abstract class BaseAdLoader2 {

    public void loadSplashAd(Activity activity, AdRequest request, ViewGroup container, AdListener2 listener) {
        if (listener != null) {
            listener.onAdFailed(notImplemented(), null);
        }
    }

    public void loadInterstitialAd(Context context, AdRequest request, AdLoadCallback2 callback) {
        failNotImplemented(callback);
    }

    public void loadFullScreenVideoAd(Context context, AdRequest request, AdLoadCallback2 callback) {
        failNotImplemented(callback);
    }

    public void loadNativeAd(Context context, AdRequest request, AdLoadCallback2 callback) {
        failNotImplemented(callback);
    }

    public void loadBannerAd(Context context, AdRequest request, AdLoadCallback2 callback) {
        failNotImplemented(callback);
    }

    public void loadFeedAd(Context context, AdRequest request, AdLoadCallback2 callback) {
        failNotImplemented(callback);
    }

    public void loadDrawVideoAd(Context context, AdRequest request, AdCallbacks callback) {
        if (callback != null) {
            callback.onAdFailed(notImplemented(), null);
        }
    }

    /**
     * The report of one event of this network, filled from the request.
     */
    public abstract SdkConfig2.SdkConfigBuilder createReportBuilder(String eventCode, String extra, AdRequest request);

    protected void report(SdkConfig2 event) {
        AdEventReporter.reportAdEvent(event);
    }

    private static AdErrorInfo notImplemented() {
        return new AdErrorInfo(1, String.valueOf(-9995), "method no implementation");
    }

    private static void failNotImplemented(AdLoadCallback2 callback) {
        if (callback != null) {
            callback.onAdError(notImplemented(), null);
        }
    }
}
