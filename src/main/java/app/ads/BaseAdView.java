/*
 * Base native-ad binder whose show() binds the views, then sets the media view's visibility, then
 * runs an after-show hook. The media view is visible only when it exists and either the subclass
 * disallows the visibility check or the remote native-ad config is enabled. With the default
 * isVisibleAllowed of true, visibility depends on that remote flag.
 */
package app.ads;

import android.content.Context;
import android.view.View;

public abstract class BaseAdView implements NativeAdBinder {

    protected int adStyle;

    public BaseAdView(int adStyle) {
        this.adStyle = adStyle;
    }

    @Override
    public boolean isAdShowable() {
        if (getMediaView() != null) {
            AdCacheItem nativeAdConfig = RemoteConfigManager.getNativeAdConfig();
            boolean enabled = nativeAdConfig != null ? nativeAdConfig.enabled : false;
            return !isVisibleAllowed() || enabled;
        }
        return false;
    }

    @Override
    public void updateVisibility() {
        View mediaView = getMediaView();
        if (mediaView != null) {
            if (isAdShowable()) {
                mediaView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the media view's space in the layout while hiding it.
                mediaView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void show(Context context, View adLayout, NativeAdData adInfoWr) {
        bindViews(context, adLayout, adInfoWr);

        updateVisibility();

        onAfterShow(context, adLayout, adInfoWr);
    }

    @Override
    public void onRelease() {

    }

    public void onAfterShow(Context context, View adLayout, NativeAdData adInfoWr) {

    }

    protected boolean isVisibleAllowed() {
        return true;
    }
}
