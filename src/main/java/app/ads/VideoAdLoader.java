/*
 * Loads a rewarded video ad and relays its events to a single AdLoadCallback. loadAd is
 * synchronized and guarded by a loading flag, so one instance runs only one load at a time. A
 * settings check picks one of two AdManager2 routes: a provider route using the config argument,
 * or a strategy route using the advance config. The loaded result is wrapped in a OneShotShower
 * before it reaches the callback. releaseLoader drops the callback, so any later events are
 * discarded.
 */
package app.ads;

import android.app.Activity;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.LogUtils;

/**
 * 激励视频加载
 */
public class VideoAdLoader implements AdLoader {
    public static final String LOG_TAG = "VideoAdLoader";

    /**
     * Set when a load starts. It is reset only by onAdCompleted and onAdFailed on the provider
     * route, and by onRecord and onLoadError on the strategy route. After onAdError or
     * onAdLoadFailed alone it stays true, and later loadAd calls return early.
     */
    private boolean loading = false;

    /**
     * Replaced on every accepted loadAd and cleared by releaseLoader; every relay checks it for
     * null, so events arriving after release go nowhere.
     */
    private AdLoadCallback listener;

    @Override
    public void releaseLoader() {
        // Only the callback is dropped here; the loading flag keeps its value.
        listener = null;

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Each call returns a new instance, so the loading guard applies per instance and two loaders
     * can run loads at the same time.
     */
    public static VideoAdLoader create() {
        return new VideoAdLoader();
    }

    /**
     * 激励视频广告加载
     */
    @Override
    public synchronized void loadAd(Activity context, AdConfig2 advanceConfig, AdConfig2 config , AdLoadCallback callback) {
        // A call made while a load is pending returns without storing its callback, so that caller
        // receives no events from the load already running.
        if (loading) {
            LogUtils.debug(LOG_TAG , "视频广告正在加载，不重复加载");
            return ;
        }

        this.listener = callback;
        loading = true;

        //是否开启激励视频广告
        if (AdSettings.isRewardAdEnabled()) {
            // This route uses the config argument; advanceConfig is not read on this path.
            loadWithProvider(context, config, new AdEventAdapter() {

                @Override
                public void onAdCompleted(RewardVideoLoader task, AdInfo2 AdInfo2, boolean isRewardValid) {
                    // 视频广告加载成功
                      LogUtils.debug("test_video" , "onRewardedVideoAdLoaded" ,task , isRewardValid);
                      loading = false;
                      if (listener != null ) {
                          // The callback receives the loaded task wrapped in a OneShotShower,
                          // together with the ad info from the provider.
                          listener.onAdLoaded( new OneShotShower( task) , AdInfo2);
                      }
                }

                @Override
                public void onAdImpression(AdInfo2 info) {
                    if (listener != null) {
                        listener.onAdShown( info);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                }

                @Override
                public void onAdReady(AdInfo2 info) {
                    // The adapter's own handling runs first, then the caller is told the ad is
                    // ready.
                    super.onAdReady(info);
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    if (listener != null) {
                        listener.onReady(info);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                }

                @Override
                public void onAdFailed(AdErrorInfo error, AdInfo2 info) {
                    loading = false;
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    if (listener != null) {
                        // The error info is not forwarded; the callback receives only the ad info
                        // for a failure.
                        listener.onAdFailed(info);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                }

                @Override
                public void onAdClosed(AdInfo2 info) {
                    LogUtils.debug("test_video" , "onAdShown");
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    if (listener != null) {
                        listener.onAdClosed( info);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                }

                @Override
                public void onAdError(AdInfo2 info, AdErrorInfo error) {
                    if (listener != null) {
                        // Also reported as a failure, but unlike onAdFailed this does not reset
                        // the loading flag.
                        listener.onAdFailed(info);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                }
            });
        } else {
            // This route uses advanceConfig; the config argument is not read on this path.
            loadWithStrategy(context, advanceConfig , new TopAppDebugger() {

                @Override
                public void onRecord(AdLoadedData data, AdInfo2 adInfo, boolean isRewardValid) {
                    // 视频广告加载成功
                    loading = false;
                    if (listener != null) {
                        // The loaded data is wrapped the same way as on the provider route before
                        // it reaches the callback.
                        listener.onAdLoaded( new OneShotShower( data) , adInfo);
                    }
                }

                @Override
                public void onAdShown(AdInfo2 info) {
                    if (listener != null) {
                        listener.onAdShown(info);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                }

                @Override
                public void onAdClosed(AdInfo2 info) {
                    if (listener != null) {
                        listener.onAdClosed(info);
                    }
                }

                @Override
                public void onAdClicked(AdInfo2 info) {
                    if (listener != null) {
                        listener.onClicked(info);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                }

                @Override
                public void onAdVideoEnd(AdInfo2 info) {
                    super.onAdVideoEnd(info);

                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    if (listener != null) {
                        listener.onReady(info);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                }

                @Override
                public void onLoadError(AdErrorInfo error, AdInfo2 info) {
                    loading = false;
                    if (TopApp.sDebug1) {
                        TopApp.disableHiddenWarningShow();
                        LogUtils.debug("fuse", TopApp.getFuse());
                        System.out.println("this is code for ***");
                    }
                    if (listener != null) {
                        // As on the provider route, only the ad info reaches the callback on
                        // failure.
                        listener.onAdFailed(info);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                }

                @Override
                public void onAdLoadFailed(AdInfo2 info, AdErrorInfo error) {
                    if (listener != null) {
                        // Reported as a failure without resetting the loading flag.
                        listener.onAdFailed(info);
                        if (TopApp.sDebug1) {
                            TopApp.disableHiddenWarningShow();
                            LogUtils.debug("fuse", TopApp.getFuse());
                            System.out.println("this is code for ***");
                        }
                    }
                }
            });
        }
    }

    /**
     * The parameter shadows the listener field; it is the event adapter built in loadAd, not the
     * caller's callback.
     */
    private void loadWithStrategy(Activity context,  AdConfig2 config , EmptyAdListener listener) {
        AdManager2.getInstance().loadWithStrategy( context,  config , listener);
    }

    private void loadWithProvider(Activity context, AdConfig2 config , AdEventAdapter provider) {
        // Passes the context, config and adapter to the AdManager2 singleton unchanged.
        AdManager2.getInstance().loadWithProvider(context, config , provider);
    }
}
