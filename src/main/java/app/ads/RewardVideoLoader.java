package app.ads;

import android.app.Activity;

/**
 * A loaded reward video, played on an activity when shown.
 */
public interface RewardVideoLoader {

    void show(Activity activity);
}
