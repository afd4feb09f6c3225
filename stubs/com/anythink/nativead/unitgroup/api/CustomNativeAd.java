// Stand-in for the AnyThink/TopOn ad SDK's CustomNativeAd: the material of a native placeholder ad:
// the title "Ad" and, as media, a solid view with the word "Ad"; no images, icon or logo.
package com.anythink.nativead.unitgroup.api;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import standin.StandIn;

public class CustomNativeAd {
    public String getTitle() {
        return "Ad";
    }

    public String getDescriptionText() {
        return "";
    }

    public String getCallToActionText() {
        return "";
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public String getAdChoiceIconUrl() {
        return null;
    }

    public String getAdFrom() {
        return "";
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public View getAdIconView() {
        return null;
    }

    public View getAdMediaView(Object... params) {
        for (Object p : params) {
            if (p instanceof ViewGroup) {
                return StandIn.adView(((ViewGroup) p).getContext());
            }
        }
        return null;
    }
}
