/*
 * Loads a reward video for one request. requestAd builds an adapter and creates the SDK ad, using
 * the request's preferred URL as the placement id. It starts the load, then reports onAdRequest.
 * Success or error arrives through the SDK load listener, and reloadAd hands retries to
 * AdManager.preload.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galnonix.api.TAAdError;
import com.galnonix.api.TAAdInfo;
import com.galnonix.api.TAAdLoadListener;
import com.galnonix.api.rewardvideo.TARewardVideoAd;
import com.to.adsdk.AdManager;
import com.to.adsdk.AdRequest;
import com.app.base.common.Logger;

public class TaRewardVideoAdLoader extends AbstractAdLoader<RewardVideoAdapter2> {
  private static final String TAG11 = "ToATRewardVideoAdLoader";

  public TaRewardVideoAdLoader(Context context, AdRequest adRequest, AdLoadCallback2<RewardVideoAdapter2> callback) {
    super(context, adRequest, callback);
  }

  @Override
  protected void requestAd(@NonNull final AdLoadCallback2<RewardVideoAdapter2> callback) {
    String posId = adParams.getPreferredUrl();

    final RewardVideoAdapter2 videoAdapter = new RewardVideoAdapter2(adParams);
    TARewardVideoAd rewardAd = new TARewardVideoAd(context, posId, new TAAdLoadListener() {
      @Override
      public void onAdLoaded(TAAdInfo adInfo) {
        // Success hands back the adapter that already holds this ad, together with the result
        // built from the SDK's ad info.
        callback.onAdLoaded(videoAdapter, getResult(adInfo), false);
      }

      @Override
      public void onAdError(TAAdError err) {
        Logger.error("ToSdk", TAG11, "loadAdFromPlatform onAdError", err, getPlacementId());
        // Errors are wrapped into AdErrorInfo and paired with the default result, because no ad
        // info exists on failure.
        callback.onAdError(new AdErrorInfo(err), getDefaultResult());
      }
    });
    // The adapter is linked to the ad before loadAd is called, so it already holds the ad whenever
    // onAdLoaded fires.
    videoAdapter.setRewardVideoAd(rewardAd);
    // 主动加载广告
    rewardAd.loadAd();

    // Called after loadAd returns. If the SDK reports synchronously, onAdLoaded or onAdError
    // reaches the callback before onAdRequest.
    callback.onAdRequest(getDefaultResult());
  }

  @Override
  protected void reloadAd(Context context, AdRequest adRequest, AdLoadCallback2<RewardVideoAdapter2> callback) {
    // The raw cast lets the typed callback pass to preload, whose parameter type here is the raw
    // AdLoadCallback2.
    AdManager.getInstance().preload(context, adRequest, (AdLoadCallback2) callback);
  }
}
