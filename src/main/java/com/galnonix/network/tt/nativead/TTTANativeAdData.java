/*
 * Adapts one loaded TTFeedAd to the TANativeAdData interface that custom renderers read. Most
 * fields pass straight through, and image data is reduced to single URLs.
 */
package com.galnonix.network.tt.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.galnonix.api.nativead.TANativeAdData;

import java.util.List;

/**
 * Wrap TTFeedAd into TANativeAdData.
 */
public class TTTANativeAdData implements TANativeAdData {
    /**
     * Set once at construction; every getter reads from this ad.
     */
    private TTFeedAd feedAd;

    public TTTANativeAdData(@NonNull TTFeedAd feedAd) {
        this.feedAd = feedAd;
    }

    @Override
    public String getAdImageUrl() {
        // Only the first image's URL is exposed. The result is null when the list is null, empty
        // or starts with a null entry.
        String imageUrl = null;

        List<TTImage> imageList = feedAd.getImageList();
        if (imageList != null && !imageList.isEmpty()) {
            TTImage image = imageList.get(0);
            if (image != null) {
                imageUrl = image.getImageUrl();
            }
        }

        return imageUrl;
    }

    @Override
    public Bitmap getAdLogo() {
        return feedAd.getAdLogo();
    }

    @Override
    public View getAdMediaView(Context context) {
        // The context argument is not used; the view comes from the feed ad itself.
        return feedAd.getAdView();
    }

    @Override
    public View getAdIconView() {
        // Always null; renderers get the icon through getIconUrl instead.
        return null;
    }

    @Override
    public String getButtonText() {
        return feedAd.getButtonText();
    }

    @Override
    public String getDescription() {
        return feedAd.getDescription();
    }

    @Override
    public String getIconUrl() {
        // Null when the ad has no icon image.
        String iconUrl = null;

        TTImage image = feedAd.getIcon();
        if (image != null) {
            iconUrl = image.getImageUrl();
        }

        return iconUrl;
    }

    @Override
    public String getTitle() {
        return feedAd.getTitle();
    }
}
