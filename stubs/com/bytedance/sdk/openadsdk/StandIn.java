// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): the error a malformed request gets;
// the main-thread poster and the placeholder ad view come from standin.StandIn; no network.
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

final class StandIn extends standin.StandIn {
    static final int ERROR_NO_CODE_ID = 40006;

    private StandIn() {
    }

    /** Calls back an error for a slot without code id; returns true when it did. */
    static boolean rejects(AdSlot slot, final Object listener) {
        if (slot != null && !TextUtils.isEmpty(slot.getCodeId())) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                String msg = "code id is empty";
                if (listener instanceof TTAdNative.FeedAdListener) {
                    ((TTAdNative.FeedAdListener) listener).onError(ERROR_NO_CODE_ID, msg);
                } else if (listener instanceof TTAdNative.NativeExpressAdListener) {
                    ((TTAdNative.NativeExpressAdListener) listener).onError(ERROR_NO_CODE_ID, msg);
                } else if (listener instanceof TTAdNative.RewardVideoAdListener) {
                    ((TTAdNative.RewardVideoAdListener) listener).onError(ERROR_NO_CODE_ID, msg);
                } else if (listener instanceof TTAdNative.FullScreenVideoAdListener) {
                    ((TTAdNative.FullScreenVideoAdListener) listener).onError(ERROR_NO_CODE_ID, msg);
                } else if (listener instanceof TTAdNative.SplashAdListener) {
                    ((TTAdNative.SplashAdListener) listener).onError(ERROR_NO_CODE_ID, msg);
                }
            }
        });
        return true;
    }
}
