/*
 * Pairs an AdTask with an AdLoadListener for one native ad. show runs the task's show on the UI
 * thread and relays its callbacks to the listener, storing the rendered view so removeAdView can
 * detach it later. The lifecycle methods forward to the task only when it is present. isReady
 * combines the task's enabled flag with the remote native-ad config.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.app.base.common.Logger;
import com.app.base.common.ThreadUtils;

public class NativeAdWrapper {

    private static final String LOG_TAG = "ToNativeAd";

    private AdTask nativeAd;

    /**
     * Set by the onProgress callback and cleared only after it has been removed from its parent.
     */
    private View adView;

    private AdLoadListener listener;

    public NativeAdWrapper(AdTask nativeAd, AdLoadListener listener) {
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    public void onResume() {
        Logger.debug("ToSdk",LOG_TAG, "onResume");
        if (nativeAd != null) {
            nativeAd.cancel();
        }
    }

    public void onPause() {
        Logger.debug("ToSdk",LOG_TAG, "onPause");
        if (nativeAd != null) {
            nativeAd.release();
        }
    }

    public void removeAdView() {

        Logger.debug("ToSdk",LOG_TAG, "removeAdView");

        if (adView != null) {
            // Removal is posted to the view's queue so it runs on the UI thread; the checks are
            // repeated inside because the view may be detached before the runnable runs. If the
            // view has no parent at that point, the field keeps its value.
            adView.post(new Runnable() {
                @Override
                public void run() {
                    if (adView != null && adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                        adView = null;
                    }

                }
            });
        }
    }

    private void showNativeAd(Activity activity) {
        Logger.debug("ToSdk",LOG_TAG, "showNativeAd");
        nativeAd.show(activity, new AdListenerAdapter() {
            @Override
            public void onProgress(View adView, int eCPM) {
                super.onProgress(adView, eCPM);
                Logger.debug("ToSdk",LOG_TAG, "onViewRender", "view是否为空", adView == null);
                // The view is stored even when it is null (that case is logged), and the listener
                // receives it either way.
                NativeAdWrapper.this.adView = adView;
                if (listener != null) {
                    listener.onViewReady(adView);
                }
            }

            @Override
            public void onShown(View adView) {
                Logger.debug("ToSdk",LOG_TAG, "onAdClicked");
                if (listener != null) {
                    listener.onClicked(adView);
                }
            }

            @Override
            public void onStart() {
                Logger.debug("ToSdk",LOG_TAG, "onAdClosed");
                if (listener != null) {
                    listener.onClosed();
                }
            }

            @Override
            public void onError(AdErrorInfo error) {
                Logger.debug("ToSdk",LOG_TAG, "onAdError");
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

    public boolean show(Activity activity) {

        Logger.debug("ToSdk",LOG_TAG, "show");

        // Returns false without any listener call when the activity or the task is missing. A true
        // result only means the show was dispatched, not that the ad appeared.
        if (activity == null || nativeAd == null) {
            return false;
        }


        if (ThreadUtils.isMainThread()) {
            showNativeAd(activity);
        } else {
            // Off the main thread, the show is queued with runOnUiThread, and this method returns
            // true before it runs.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showNativeAd(activity);
                }
            });
        }
        return true;
    }

    public void onDestroy() {
        Logger.debug("ToSdk",LOG_TAG, "onDestroy");
        if (nativeAd != null) {
            nativeAd.prepare();
        }
    }

    public boolean isReady() {
        // Ready only when the task exists and is enabled, a remote native-ad config exists, and
        // that config's enabled flag is true; a null config gives false.
        if (nativeAd != null && nativeAd.getEnabled()) {
            AdCacheItem item = RemoteConfigManager.getNativeAdConfig();
            if (item != null) {
                return item.enabled;
            }
        }
        return false;
    }
}
