/*
 * Loads a rewarded video from the TTAdSdk for this loader's placement and reports the outcome
 * through the callback passed to requestAd. The request enables deep links, sizes the express view
 * to the screen in dp, and carries the platform user id and trace info for the ad format. A loaded
 * ad is wrapped in TTRewardVideoAdWrap with adParams. An error becomes an AdErrorInfo of type 3,
 * carrying the SDK code as a string. reloadAd delegates to AdManager.preload with the same request
 * and callback.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.to.adsdk.AdManager;
import com.to.adsdk.AdRequest;
import com.app.base.common.Logger;
import com.app.base.common.ScreenUtils;
import com.to.base.network2.PlatformApi;

public class TtRewardVideoLoader extends BaseAdLoader3<TTRewardVideoAdWrap> {
  private final static String TAG = "ToTTRewardVideoAdLoader";

  public TtRewardVideoLoader(Context context, AdRequest adRequest, AdLoadCallback2 loadListener2) {
    super(context, adRequest, loadListener2);
  }

  @Override protected void requestAd(@NonNull AdLoadCallback2 callback) {
    TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
    // The width and height in screen pixels are converted to rounded dp for the express view size.
    adNative.loadRewardVideoAd(new AdSlot.Builder()
            .setCodeId(getPlacementId())
            .setSupportDeepLink(true)
            .setExpressViewAcceptedSize(ScreenUtils.px2dpRounded(ScreenUtils.screenWidth),
                ScreenUtils.px2dpRounded(ScreenUtils.screenHeight))
            .setUserID(String.valueOf(PlatformApi.getUserId()))
            .setMediaExtra(AdTraceBase.buildTraceInfo(getAdFormat()))
            .setOrientation(1)
            .build(),
        new TTAdNative.RewardVideoAdListener() {
          @Override
          public void onError(int code, String message) {
            Logger.error("ToSdk", TAG, "loadAdFromPlatform onAdError", code, message, getPlacementId());
            // The numeric SDK error code is turned into a string so it fits AdErrorInfo's code
            // field.
            callback.onAdError(new AdErrorInfo(3, String.valueOf(code), message),
                getAdInfo());
          }

          @Override
          public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            Logger.info("ToSdk", TAG, "loadAdFromPlatform onRewardVideoAdLoad", getPlacementId());
            TTRewardVideoAdWrap adWrapper = new TTRewardVideoAdWrap(ad, adParams);
            callback.onAdLoaded(adWrapper, getAdInfo(), false);
          }

          // Both cache callbacks are ignored. The ad is handed over in onRewardVideoAdLoad, not
          // when caching is reported.
          @Override
          public void onRewardVideoCached() {
          }

          @Override
          public void onRewardVideoCached(TTRewardVideoAd ad) {
          }
        });
    // onAdRequest is sent right after the load call is issued, not from inside an SDK callback.
    callback.onAdRequest(getAdInfo());
  }

  @Override protected void reloadAd(Context context, AdRequest adRequest, AdLoadCallback2 callback) {
    AdManager.getInstance().preload(context, adRequest, callback);
  }
}
