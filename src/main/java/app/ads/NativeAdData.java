package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.to.adsdk.AdRequest;

/**
 * The parts of a loaded native ad that a layout binds: texts, images, logo, and its video view.
 * Each network's wrapper gives what its SDK has; the rest stays null.
 */
public abstract class NativeAdData {

    protected AdRequest adRequest;

    public NativeAdData(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public String getButtonText() {
        return null;
    }

    /**
     * The name of the ad's source shown beside it.
     */
    public String getFrom() {
        return null;
    }

    public Bitmap getLogoBitmap() {
        return null;
    }

    public String getLogoUrl() {
        return null;
    }

    public View getIconView() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public String getVideoUrl() {
        return null;
    }

    /**
     * The ad's own media view (video or image) sized for the container, or null for an image ad.
     */
    public View createVideoView(Context context, ViewGroup container, int width) {
        return null;
    }
}
