// Stand-in for the AnyThink/TopOn ad SDK's ATNative: makeAdRequest readies one native placeholder ad
// and calls back onNativeAdLoaded (onNativeAdLoadFail before init or without placement id);
// getNativeAd hands it out once. No network.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import standin.StandIn;

import java.util.HashMap;
import java.util.Map;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private final Map<String, Object> localExtra = new HashMap<>();
    private NativeAd cached;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.clear();
        if (extra != null) {
            localExtra.putAll(extra);
        }
    }

    public void makeAdRequest() {
        final AdError error = AdError.forPlacement(placementId);
        StandIn.post(() -> {
            if (error == null) {
                cached = new NativeAd(new ATAdInfo(placementId));
            }
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onNativeAdLoadFail(error);
            } else {
                listener.onNativeAdLoaded();
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(cached != null, cached != null ? new ATAdInfo(placementId) : null);
    }

    public NativeAd getNativeAd() {
        NativeAd ad = cached;
        cached = null;
        return ad;
    }
}
