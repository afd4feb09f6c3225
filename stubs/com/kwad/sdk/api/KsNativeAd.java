// Stand-in for the Kuaishou ad SDK's KsNativeAd: a self-rendered placeholder ad whose media is a solid
// view with the word "Ad"; it has no images, icon or logo. The registered view reports show when on
// screen, its click views clicks.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAd {
    KsNativeAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        default boolean handleDownloadDialog(DialogInterface.OnClickListener listener) {
            return false;
        }
    }

    public String getAppName() {
        return "Ad";
    }

    public String getAdDescription() {
        return "";
    }

    public String getActionDescription() {
        return "";
    }

    public String getAppIconUrl() {
        return null;
    }

    public List<KsImage> getImageList() {
        return new ArrayList<>();
    }

    public Bitmap getSdkLogo() {
        return null;
    }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        return StandIn.adView(context);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(clicked -> listener.onAdClicked(clicked, KsNativeAd.this));
            }
        }
        if (container != null) {
            if (container.isAttachedToWindow()) {
                StandIn.post(() -> listener.onAdShow(KsNativeAd.this));
            } else {
                StandIn.onFirstAttach(container, () -> listener.onAdShow(KsNativeAd.this));
            }
        }
    }
}
