package app.ads;

import android.view.View;

/**
 * What a native ad reports while it loads and shows: the loaded ad, its rendered view, then its
 * display, click, close or error.
 */
public abstract class AdLoadListener {

    public abstract void onAdLoaded(NativeAdWrapper ad, AdInfo2 adInfo, boolean fromCache);

    public void onViewReady(View adView) {
    }

    public void onAdShown(View adView) {
    }

    public void onClicked(View adView) {
    }

    public void onClosed() {
    }

    public void onError(AdErrorInfo error) {
    }
}
