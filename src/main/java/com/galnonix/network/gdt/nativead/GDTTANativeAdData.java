/*
 * Adapts one loaded NativeUnifiedADData to TANativeAdData so that a custom renderer can read the
 * title, description, image and icon URLs, a media view and a call-to-action label. The text
 * getters pass straight through to the SDK object. The media view is created lazily and cached.
 * The icon view and logo are not supplied and return null.
 */
package com.galnonix.network.gdt.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.nativead.TANativeAdData;

public class GDTTANativeAdData implements TANativeAdData {

    private NativeUnifiedADData nativeAdData;
    /**
     * Cached so that repeated getAdMediaView calls return the same instance, which lets a caller
     * bind video to the view a renderer already placed.
     */
    private MediaView mediaView;

    public GDTTANativeAdData(@NonNull NativeUnifiedADData nativeAdData, AdSourceCfgInfo adSourceCfgInfo) {
        this.nativeAdData = nativeAdData;
    }

    @Override
    public String getDescription() {
        return nativeAdData.getDesc();
    }

    @Override
    public String getAdImageUrl() {
        return nativeAdData.getImgUrl();
    }

    @Override
    public String getIconUrl() {
        return nativeAdData.getIconUrl();
    }

    @Override
    public String getTitle() {
        return nativeAdData.getTitle();
    }

    @Override
    public View getAdMediaView(Context activity) {
        if (mediaView != null) {
            return mediaView;
        }
        // A view is built only when the pattern type equals 2. For any other type, null is
        // returned and nothing is cached, so each later call checks the type again.
        if (nativeAdData.getAdPatternType() == 2) {
            mediaView = new MediaView(activity);
            mediaView.setBackgroundColor(Color.parseColor("#000000"));
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mediaView.setLayoutParams(layoutParams);
            return mediaView;
        }
        return null;
    }

    @Override
    public View getAdIconView() {
        return null;
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public String getButtonText() {
        // The SDK's own CTA text wins when it is non-empty. Otherwise an app ad gets a fixed label
        // per status code, and every other case falls back to the default label.
        String ctaText = nativeAdData.getCTAText();
        if (!TextUtils.isEmpty(ctaText)) {
            return ctaText;
        }
        if (nativeAdData.isAppAd()) {
            switch (nativeAdData.getAppStatus()) {
                case 0: {
                    return "下载";
                }
                case 1: {
                    return "启动";
                }
                case 4: {
                    // Turns the SDK progress value into a percentage label, e.g. progress 45 gives
                    // "45%".
                    return nativeAdData.getProgress() + "%";
                }
                case 8: {
                    return "安装";
                }
                case 16: {
                    return "下载失败，重新下载";
                }
                case 32: {
                    return "下载";
                }
            }
        }
        // Reached for non-app ads and for app status codes outside the six listed; codes 0 and 32
        // share one label.
        return "浏览";
    }
}
