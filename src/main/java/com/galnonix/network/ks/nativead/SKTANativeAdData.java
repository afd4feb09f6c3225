/*
 * Exposes a loaded Kuaishou native ad's fields through the TANativeAdData interface that a custom
 * renderer reads. Each getter reads straight from the wrapped KsNativeAd when called, and only the
 * media view also uses the source config's silent flag.
 */
package com.galnonix.network.ks.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.nativead.TANativeAdData;

import java.util.List;

public class SKTANativeAdData implements TANativeAdData {

    private KsNativeAd nativeAd;

    private AdSourceCfgInfo sourceCfg;
    public SKTANativeAdData(KsNativeAd nativeAd, AdSourceCfgInfo sourceCfg) {
        this.nativeAd = nativeAd;
        this.sourceCfg=sourceCfg;
    }

    @Override
    public String getTitle() {
        // The title is taken from the ad's app name.
        return nativeAd.getAppName();
    }

    @Override
    public String getDescription() {
        return nativeAd.getAdDescription();
    }

    @Override
    public String getAdImageUrl() {

        // Only the first image is used; null is returned when the list is null or empty or its
        // first entry is null.
        List<KsImage> imgList = nativeAd.getImageList();
        if (imgList != null && !imgList.isEmpty()) {
            KsImage image = imgList.get(0);
            if (image != null) {
                return image.getImageUrl();
            }
        }

        return null;
    }

    @Override
    public Bitmap getAdLogo() {
        return nativeAd.getSdkLogo();
    }

    @Override
    public View getAdMediaView(Context context) {
        // Sound is on unless the source is silent; a new video view is requested on every call.
        boolean isFrontCover = !sourceCfg.isSilent();
        KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                .videoSoundEnable(isFrontCover)
                .build();
        return nativeAd.getVideoView(context,videoPlayConfig);
    }

    @Override
    public View getAdIconView() {
        // No icon view is offered, so renderers have to load the icon from getIconUrl.
        return null;
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getAppIconUrl();
    }

    @Override
    public String getButtonText() {
        // The button text comes from the ad's action description.
        return nativeAd.getActionDescription();
    }


}
