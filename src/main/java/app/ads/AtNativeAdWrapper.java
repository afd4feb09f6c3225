package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.to.adsdk.AdRequest;

public class AtNativeAdWrapper extends NativeAdData {


    private CustomNativeAd nativeAd;

    public AtNativeAdWrapper(AdRequest adConfig, CustomNativeAd atNativeAd) {
        super(adConfig);
        this.nativeAd = atNativeAd;
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public String getDescription() {
        return nativeAd.getDescriptionText();
    }

    @Override
    public String getButtonText() {
        return nativeAd.getCallToActionText();
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getIconImageUrl();
    }

    @Override
    public Bitmap getLogoBitmap() {
        return nativeAd.getAdLogo();
    }

    @Override
    public String getImageUrl() {
        return nativeAd.getMainImageUrl();
    }

    @Override
    public View createVideoView(Context context, ViewGroup viewGroup, int place) {
        return nativeAd.getAdMediaView(viewGroup, place);
    }

    @Override
    public String getLogoUrl() {
        return nativeAd.getAdChoiceIconUrl();
    }

    @Override
    public String getFrom() {
        return nativeAd.getAdFrom();
    }

    @Override
    public View getIconView() {
        return nativeAd.getAdIconView();
    }

}
