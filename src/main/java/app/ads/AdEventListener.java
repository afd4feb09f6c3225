package app.ads;

import android.view.View;

/**
 * Hears a native ad's view events as the dispatcher hands them on.
 */
public interface AdEventListener {

    void onDispatch(View view, AdInfo2 adInfo, NativeAdInfo<?> nativeAdInfo);
}
