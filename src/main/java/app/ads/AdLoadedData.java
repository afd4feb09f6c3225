package app.ads;

import android.app.Activity;

/**
 * A loaded ad, ready to be shown on an activity.
 */
public interface AdLoadedData {

    void show(Activity activity);
}
