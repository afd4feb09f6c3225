/*
 * Loads rewarded video ads for one request through an ATRewardVideoAd and relays its events.
 * requestAd builds the SDK ad and a RewardVideoAdapter around it, binds a listener, attaches user
 * and trace extras, then starts loading. onAdPrepared binds a listener with no callback to an
 * adapter that already exists. Load results go to the AdLoadCallback2, while play, click, close
 * and reward events go to the adapter.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.to.adsdk.AdManager;
import com.to.adsdk.AdRequest;
import com.app.base.common.Logger;
import com.to.base.network2.PlatformApi;

import java.util.HashMap;
import java.util.Map;

public class ATRewardVideoAdLoader extends AtAdLoader<RewardVideoAdapter> {
    private final static String TAG4 = "ToATRewardVideoAdLoader";

    public ATRewardVideoAdLoader(Context context,
                                 AdRequest adRequest,
                                 AdLoadCallback2<RewardVideoAdapter> callback) {
        super(context, adRequest, callback);
    }

    @Override
    protected void onAdPrepared(RewardVideoAdapter adapter) {
        Logger.info("ToSdk", TAG4, "onAdLoadedFromCache", getPlacementId());

        // A null callback means no load result is reported here; only play, click, close and
        // reward events reach the adapter.
        bindAdListener(adapter, null);
    }

    @Override
    protected void requestAd(@NonNull AdLoadCallback2 callback) {
        // The ad unit id is taken from the request's preferred URL field.
        String adUnitId = adParams.getPreferredUrl();
        ATRewardVideoAd atRewardVideoAd = new ATRewardVideoAd(context, adUnitId);
        RewardVideoAdapter adapter = new RewardVideoAdapter(atRewardVideoAd, adParams);

        // The listener is bound before load() is called, so the load result reaches this callback.
        bindAdListener(adapter, callback);

        // Local extras carry the platform user id and a trace string built for this ad id, and
        // they are set before load() starts.
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("user_id", PlatformApi.getUserId());
        localMap.put("user_custom_data", AdTraceBase.buildTraceInfo(getAdId()));

        atRewardVideoAd.setLocalExtra(localMap);

        atRewardVideoAd.load();
        // onAdRequest is reported once load() returns, with default ad info rather than data from
        // a loaded ad.
        callback.onAdRequest(getDefaultAdInfo());
    }

    @Override
    protected void reloadAd(Context context, AdRequest adRequest, AdLoadCallback2 callback) {
        // Reloading does not use this loader; the request is handed to AdManager's preload.
        AdManager.getInstance().preload(context, adRequest, callback);
    }

    private void bindAdListener(RewardVideoAdapter adapter, AdLoadCallback2 callback) {
        // Nothing is bound when the adapter or its wrapped SDK ad is null.
        if (null == adapter) return;
        ATRewardVideoAd atRewardVideoAd = adapter.getRewardVideoAd();
        if (atRewardVideoAd == null) return;
        atRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Logger.info("ToSdk", TAG4, "onRewardedVideoAdLoaded from network", getPlacementId());
                // For a preload the listener is detached once the ad has loaded, so later events
                // arrive only after onAdPrepared binds a new listener.
                if (isPreload()) {
                    atRewardVideoAd.setAdListener(null);
                }
                if (callback != null) {
                    callback.onAdLoaded(adapter, getAdInfoOf(atRewardVideoAd.checkAdStatus().getATTopAdInfo()), false);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Logger.info("ToSdk", TAG4, "onRewardedVideoAdFailed", getPlacementId(), adError.printStackTrace());
                // A failure is reported with default ad info, because no loaded ad exists to
                // describe it.
                AdErrorInfo errorInfo = new AdErrorInfo(adError);
                AdInfo2 defaultAdInfo = getDefaultAdInfo();
                if (callback != null) {
                    callback.onAdError(errorInfo, defaultAdInfo);
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
                Logger.info("ToSdk", TAG4, "onRewardedVideoAdPlayStart", getPlacementId());
                // Display events go straight to the adapter whether or not a load callback was
                // given.
                adapter.onAdPlayStart(adInfo);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
                Logger.info("ToSdk", TAG4, "onRewardedVideoAdPlayEnd", getPlacementId());
                adapter.onAdPlayEnd(adInfo);
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
                Logger.info("ToSdk", TAG4, "onRewardedVideoAdPlayFailed", getPlacementId(), adError.printStackTrace());
                adapter.onAdPlayFailed(adError, adInfo);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                Logger.info("ToSdk", TAG4, "onRewardedVideoAdClosed", getPlacementId());
                adapter.onAdClosed(adInfo);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
                Logger.info("ToSdk", TAG4, "onRewardedVideoAdPlayClicked", getPlacementId());
                adapter.onAdClicked(adInfo);
            }

            @Override
            public void onReward(ATAdInfo adInfo) {
                Logger.info("ToSdk", TAG4, "onReward", getPlacementId());
                // The SDK's reward event is forwarded as the adapter's video-completed event.
                adapter.onAdVideoCompleted(adInfo);
            }
        });
    }
}
