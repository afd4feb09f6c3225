// Stand-in for the GDT/YLH ad SDK's SplashADListener: load, show and end of a splash ad.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADLoaded(long expireTimestamp);

    void onNoAD(AdError error);

    default void onADPresent() {
    }

    default void onADExposure() {
    }

    default void onADClicked() {
    }

    default void onADTick(long millisUntilFinished) {
    }

    default void onADDismissed() {
    }
}
