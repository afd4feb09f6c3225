package app.ads;

import android.app.Activity;
import android.content.Context;

import com.to.adsdk.AdRequest;

/**
 * The app's ads by scene: a config names the scene (its id, and its description for the reports)
 * and the look of a native ad; this builds the request of the scene's ad sources and hands it to
 * the SDK's ad manager, then passes the loaded ad, and the shown ad's events, to the caller.
 */
public class AdManager2 {

    /** Ad type codes of the requests. */
    private static final String TYPE_NATIVE = "11";
    private static final String TYPE_INTERSTITIAL = "13";
    private static final String TYPE_REWARD_VIDEO = "14";

    private static final AdManager2 INSTANCE = new AdManager2();

    public static AdManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing to start here: each ad network starts on its first load, with the ids of the
     * scene's config.
     */
    public void init() {
    }

    /**
     * Loads the scene's native ad; the listener gets it wrapped, to show and then hear its view,
     * click, close and errors.
     */
    public void loadAd(Context context, AdConfig2 config, final AdLoadListener listener) {
        com.to.adsdk.AdManager.getInstance().load(context, buildRequest(TYPE_NATIVE, config, false),
                new AdLoadCallback2<AdTask>() {
                    @Override
                    public void onAdRequest(AdInfo2 adInfo) {
                    }

                    @Override
                    public void onAdError(AdErrorInfo errorInfo, AdInfo2 adInfo) {
                        if (listener != null) {
                            listener.onError(errorInfo);
                        }
                    }

                    @Override
                    public void onAdLoaded(AdTask ad, AdInfo2 adInfo, boolean fromCache) {
                        if (listener != null) {
                            listener.onAdLoaded(new NativeAdWrapper(ad, listener), adInfo, fromCache);
                        }
                    }
                });
    }

    /**
     * Loads the scene's native ad ahead of time, into the loaders' cache.
     */
    public void loadNativeAd(Context context, AdConfig2 config) {
        com.to.adsdk.AdManager.getInstance().load(context, buildRequest(TYPE_NATIVE, config, true), null);
    }

    /**
     * A native ad the caller did not show goes back: the scene's next ad is loaded into the cache.
     */
    public void recycleAd(Context context, AdConfig2 config) {
        loadNativeAd(context, config);
    }

    /**
     * Loads the scene's reward video; the adapter gets it to show, then hears its display, its end
     * and its close.
     */
    public void loadWithProvider(final Activity activity, AdConfig2 config, final AdEventAdapter adapter) {
        com.to.adsdk.AdManager.getInstance().preload(activity, buildRequest(TYPE_REWARD_VIDEO, config, false),
                new AdLoadCallback2<AdTraceBase>() {
                    @Override
                    public void onAdRequest(AdInfo2 adInfo) {
                    }

                    @Override
                    public void onAdError(AdErrorInfo errorInfo, AdInfo2 adInfo) {
                        adapter.onAdFailed(errorInfo, adInfo);
                    }

                    @Override
                    public void onAdLoaded(final AdTraceBase ad, AdInfo2 adInfo, boolean fromCache) {
                        adapter.onAdLoaded(adInfo);
                        adapter.onAdCompleted(new RewardVideoLoader() {
                            @Override
                            public void show(Activity showOn) {
                                ad.showAd(showOn, new RewardEvents(adapter));
                            }
                        }, adInfo, fromCache);
                    }
                });
    }

    /**
     * Loads the scene's interstitial; the listener gets it to show, then hears it as shown.
     */
    public void loadWithStrategy(Activity activity, AdConfig2 config, final EmptyAdListener listener) {
        com.to.adsdk.AdManager.getInstance().request(activity, buildRequest(TYPE_INTERSTITIAL, config, false),
                new AdLoadCallback2<AbstractShowableAd>() {
                    @Override
                    public void onAdRequest(AdInfo2 adInfo) {
                        listener.onBidStart(adInfo);
                    }

                    @Override
                    public void onAdError(AdErrorInfo errorInfo, AdInfo2 adInfo) {
                        listener.onLoadError(errorInfo, adInfo);
                    }

                    @Override
                    public void onAdLoaded(final AbstractShowableAd ad, AdInfo2 adInfo, boolean fromCache) {
                        listener.onAdLoaded(adInfo);
                        listener.onRecord(new AdLoadedData() {
                            @Override
                            public void show(Activity showOn) {
                                ad.showAd(showOn, listener);
                            }
                        }, adInfo, fromCache);
                    }
                });
    }

    /**
     * Loads the scene's interstitial and shows it as soon as it is there.
     */
    public void showInteractionAd(final Activity activity, AdConfig2 config) {
        loadWithStrategy(activity, config, new EmptyAdListener() {
            @Override
            public void onRecord(AdLoadedData data, AdInfo2 adInfo, boolean fromCache) {
                if (!activity.isFinishing()) {
                    data.show(activity);
                }
            }
        });
    }

    /**
     * Loads the scene's reward video and plays it as soon as it is there.
     */
    public void showRewardAd(final Activity activity, AdConfig2 config) {
        loadWithProvider(activity, config, new AdEventAdapter() {
            @Override
            public void onAdCompleted(RewardVideoLoader loader, AdInfo2 info, boolean fromCache) {
                if (!activity.isFinishing()) {
                    loader.show(activity);
                }
            }
        });
    }

    /**
     * The scene id picks the scene's ad sources; width and height size an express ad, and the
     * background colour goes to layouts that paint one.
     */
    private static AdRequest buildRequest(String adType, AdConfig2 config, boolean preload) {
        return new AdRequest.Builder(adType)
                .setUserAgent(config.getSubtitle())
                .setTitle(config.getAppId())
                .setTimeoutMs(config.getWidth())
                .setPriority(config.getHeight())
                .setSortOrder(config.getBackgroundColor())
                .setLoader(config.getStyle())
                .setAutoPlay(preload)
                .build();
    }

    /**
     * A shown reward video's events, as the reward wrappers pass them on (its show as onAdClick and
     * onVideoStart, a click as onAdClose, its close as onVideoComplete, the end of play as
     * onAdExposure, the reward as onAdLoaded), named as the adapter names them: started (display,
     * impression and start of play), the reward is ready, closed, or failed to show.
     */
    private static final class RewardEvents implements AdEventListener2 {
        private final AdEventAdapter adapter;

        RewardEvents(AdEventAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onAdLoaded(AdInfo2 adInfo) {
            adapter.onAdReady(adInfo);
        }

        @Override
        public void onVideoStart(AdInfo2 adInfo) {
            adapter.onAdShown(adInfo);
            adapter.onAdImpression(adInfo);
            adapter.onAdStart(adInfo);
        }

        @Override
        public void onAdError(AdInfo2 adInfo, AdErrorInfo error) {
            adapter.onAdError(adInfo, error);
        }

        @Override
        public void onAdClick(AdInfo2 adInfo) {
        }

        @Override
        public void onAdExposure(AdInfo2 adInfo) {
        }

        @Override
        public void onVideoComplete(AdInfo2 adInfo) {
            adapter.onAdClosed(adInfo);
        }

        @Override
        public void onAdClose(AdInfo2 adInfo) {
        }
    }
}
