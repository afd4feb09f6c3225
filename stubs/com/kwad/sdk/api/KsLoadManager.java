// Stand-in for the Kuaishou ad SDK's KsLoadManager: each load serves placeholder ads (a solid view
// with the word "Ad"), calling back on the main thread: onRequestResult with the count, then the
// ads; before init or for a scene without position id it calls back onError. No network.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

public class KsLoadManager {
    KsLoadManager() {
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        default void onRequestResult(int adNumber) {
        }

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        default void onRequestResult(int adNumber) {
        }

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        default void onRequestResult(int adNumber) {
        }

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        default void onRequestResult(int adNumber) {
        }

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    private static int count(KsScene scene) {
        return Math.max(1, scene.getAdNum());
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        if (StandIn.rejects(scene, listener)) {
            return;
        }
        final KsSplashScreenAd ad = new KsSplashScreenAd();
        StandIn.post(() -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(ad);
        });
    }

    public void loadConfigFeedAd(KsScene scene, final FeedAdListener listener) {
        if (StandIn.rejects(scene, listener)) {
            return;
        }
        final List<KsFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < count(scene); i++) {
            ads.add(new KsFeedAd());
        }
        StandIn.post(() -> listener.onFeedAdLoad(ads));
    }

    public void loadDrawAd(KsScene scene, final DrawAdListener listener) {
        if (StandIn.rejects(scene, listener)) {
            return;
        }
        final List<KsDrawAd> ads = new ArrayList<>();
        for (int i = 0; i < count(scene); i++) {
            ads.add(new KsDrawAd());
        }
        StandIn.post(() -> listener.onDrawAdLoad(ads));
    }

    public void loadNativeAd(KsScene scene, final NativeAdListener listener) {
        if (StandIn.rejects(scene, listener)) {
            return;
        }
        final List<KsNativeAd> ads = new ArrayList<>();
        for (int i = 0; i < count(scene); i++) {
            ads.add(new KsNativeAd());
        }
        StandIn.post(() -> listener.onNativeAdLoad(ads));
    }

    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        if (StandIn.rejects(scene, listener)) {
            return;
        }
        final List<KsInterstitialAd> ads = new ArrayList<>();
        ads.add(new KsInterstitialAd());
        StandIn.post(() -> {
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
        if (StandIn.rejects(scene, listener)) {
            return;
        }
        final List<KsFullScreenVideoAd> ads = new ArrayList<>();
        ads.add(new KsFullScreenVideoAd());
        StandIn.post(() -> {
            listener.onRequestResult(ads.size());
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        if (StandIn.rejects(scene, listener)) {
            return;
        }
        final List<KsRewardVideoAd> ads = new ArrayList<>();
        ads.add(new KsRewardVideoAd());
        StandIn.post(() -> {
            listener.onRequestResult(ads.size());
            listener.onRewardVideoAdLoad(ads);
        });
    }
}
