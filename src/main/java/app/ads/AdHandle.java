package app.ads;

import android.app.Activity;

/**
 * A loaded ad that the caller shows when it chooses.
 */
public interface AdHandle {

    boolean hasShown();

    void show(Activity activity);
}
