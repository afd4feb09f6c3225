/*
 * Adapts a TANativeAdData object to NativeAdData by forwarding the title, description, logo,
 * button, icon, image and media-view queries to it.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.galnonix.api.nativead.TANativeAdData;
import com.to.adsdk.AdRequest;

public class TANativeAdWrapper extends NativeAdData {
    /**
     * Every getter dereferences this field without a check, so it must be non-null.
     */
    private TANativeAdData nativeAdData;

    public TANativeAdWrapper(AdRequest adSlot, TANativeAdData nativeAdData) {
        super(adSlot);
        this.nativeAdData = nativeAdData;
    }

    @Override
    public String getTitle() {
        return nativeAdData.getTitle();
    }

    @Override
    public String getDescription() {
        return nativeAdData.getDescription();
    }

    @Override
    public Bitmap getLogoBitmap() {
        return nativeAdData.getAdLogo();
    }

    @Override
    public String getButtonText() {
        return nativeAdData.getButtonText();
    }

    @Override
    public String getIconUrl() {
        return nativeAdData.getIconUrl();
    }

    @Override
    public View getIconView() {
        return nativeAdData.getAdIconView();
    }

    @Override
    public String getImageUrl() {
        return nativeAdData.getAdImageUrl();
    }

    /**
     * No video or logo URL is offered; video comes only from createVideoView.
     */
    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    /**
     * The parent and maxVideoDurationMs are not used; the SDK builds the media view from the
     * context alone.
     */
    @Override
    public View createVideoView(Context context, ViewGroup parent, int maxVideoDurationMs) {
        return nativeAdData.getAdMediaView(context);
    }
}
