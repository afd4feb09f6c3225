// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the error a malformed request gets;
// the main-thread poster and the placeholder ad view come from standin.StandIn; no network.
package com.kwad.sdk.api;

final class StandIn extends standin.StandIn {
    static final int ERROR_NO_CODE_ID = 40006;

    private StandIn() {
    }

    static final int ERROR_NOT_INITED = 40001;
    static final int ERROR_BAD_POS_ID = 40003;

    /**
     * Calls back onError before init succeeded or for a scene without a position id; returns true
     * when it did.
     */
    static boolean rejects(KsScene scene, final Object listener) {
        final boolean inited = KsAdSDK.isInited();
        if (inited && scene != null && scene.getPosId() > 0) {
            return false;
        }
        final int code = inited ? ERROR_BAD_POS_ID : ERROR_NOT_INITED;
        post(new Runnable() {
            @Override
            public void run() {
                String msg = inited ? "posId is invalid" : "sdk not inited";
                if (listener instanceof KsLoadManager.SplashScreenAdListener) {
                    ((KsLoadManager.SplashScreenAdListener) listener).onError(code, msg);
                } else if (listener instanceof KsLoadManager.FeedAdListener) {
                    ((KsLoadManager.FeedAdListener) listener).onError(code, msg);
                } else if (listener instanceof KsLoadManager.DrawAdListener) {
                    ((KsLoadManager.DrawAdListener) listener).onError(code, msg);
                } else if (listener instanceof KsLoadManager.NativeAdListener) {
                    ((KsLoadManager.NativeAdListener) listener).onError(code, msg);
                } else if (listener instanceof KsLoadManager.InterstitialAdListener) {
                    ((KsLoadManager.InterstitialAdListener) listener).onError(code, msg);
                } else if (listener instanceof KsLoadManager.FullScreenVideoAdListener) {
                    ((KsLoadManager.FullScreenVideoAdListener) listener).onError(code, msg);
                } else if (listener instanceof KsLoadManager.RewardVideoAdListener) {
                    ((KsLoadManager.RewardVideoAdListener) listener).onError(code, msg);
                }
            }
        });
        return true;
    }
}
