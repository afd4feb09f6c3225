package app.ads;

import android.view.View;

/**
 * Hears a draw video ad's view: made, clicked, or failed.
 */
public interface AdViewCallback {

    void onAdLoaded(View adView);

    void onAdClicked(View adView);

    void onAdError(AdErrorInfo error);
}
