// Stand-in for the GDT/YLH ad SDK's UnifiedInterstitialADListener: load, render, show, click and close
// of an interstitial.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onNoAD(AdError error);

    default void onVideoCached() {
    }

    default void onRenderSuccess() {
    }

    default void onRenderFail() {
    }

    default void onADOpened() {
    }

    default void onADExposure() {
    }

    default void onADClicked() {
    }

    default void onADLeftApplication() {
    }

    default void onADClosed() {
    }
}
