package app.ads;

import android.app.Activity;

/**
 * Loads the ad of a result page: the first config, or the second when the first is off.
 */
public interface AdLoader {

    void loadAd(Activity activity, AdConfig2 firstConfig, AdConfig2 secondConfig, AdLoadCallback callback);

    void releaseLoader();
}
