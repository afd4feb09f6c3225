package app.ads;

import android.app.Activity;

import com.to.adsdk.AdRequest;

/**
 * A loaded full-screen ad (interstitial, full-screen or reward video) that shows itself over an
 * activity and reports to the listener.
 */
public abstract class AbstractShowableAd extends BaseAdWrapper {

    public AbstractShowableAd(AdRequest adRequest) {
        super(adRequest);
    }

    public abstract void showAd(Activity activity, AdStateListener2 listener);

    /**
     * Whether the ad is loaded ahead of its scene and kept in the cache.
     */
    public boolean shouldPreload() {
        return false;
    }
}
