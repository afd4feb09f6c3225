/*
 * A process-wide singleton that forwards ad view events to one replaceable listener. dispatch does
 * nothing until setListener has supplied one.
 */
package app.ads;

import android.view.View;

public class AdEventDispatcher2 {

    private AdEventListener listener;

    public static AdEventDispatcher2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void dispatch(View view, AdInfo2 adInfo2, NativeAdInfo<?> nativeAdInfo) {
        // Reading the field once into a local means a concurrent setListener(null) between the
        // check and the call cannot cause a null dereference.
        AdEventListener listener = this.listener;
        if (listener != null) {
            listener.onDispatch(view, adInfo2, nativeAdInfo);
        }
    }

    private static class InstanceHolder {
        private static final AdEventDispatcher2 INSTANCE = new AdEventDispatcher2();
    }
}
