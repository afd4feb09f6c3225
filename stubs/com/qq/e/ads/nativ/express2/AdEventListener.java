// Stand-in for the GDT/YLH ad SDK's express2 AdEventListener: render, exposure, click and close of a
// template ad.
package com.qq.e.ads.nativ.express2;

public interface AdEventListener {
    default void onRenderSuccess() {
    }

    default void onRenderFail() {
    }

    default void onExposed() {
    }

    default void onClick() {
    }

    default void onAdClosed() {
    }
}
