/*
 * Loads one full-screen video ad through the TT ad SDK and reports the outcome to the loader
 * callback. requestAd builds a slot sized to the screen in dp, starts the asynchronous load and
 * then calls onAdRequest. The SDK's listener later reports either onAdError or onAdLoaded with a
 * FullScreenVideoAdapter. reloadAd does not load directly; it hands the request back to AdManager.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.to.adsdk.AdManager;
import com.to.adsdk.AdRequest;
import com.app.base.common.Logger;
import com.app.base.common.ScreenUtils;

public class TtInterstitialLoader extends BaseAdLoader3<FullScreenVideoAdapter> {

    private static final String TAG = "ToTTInterstitialFullScreenAdLoader";

    public TtInterstitialLoader(Context context, AdRequest request, AdLoadCallback2 callback) {
        super(context, request, callback);
    }

    @Override
    protected void requestAd(@NonNull AdLoadCallback2 callback) {
        // The express size is the screen size converted from px to rounded dp, so the slot asks
        // for a full-screen ad, and setAdCount(1) asks for a single ad.
        AdSlot reward_adslot = new AdSlot.Builder().setCodeId(getAdUnitId()).setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(ScreenUtils.px2dpRounded(ScreenUtils.screenWidth), ScreenUtils.px2dpRounded(ScreenUtils.screenHeight))
                .setImageAcceptedSize(640, 320).build();

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);

        mTTAdNative.loadFullScreenVideoAd(reward_adslot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger.error("ToSdk", TAG, "loadAdFromPlatform onAdError", i, s, getAdUnitId());
                // The SDK's numeric code is turned into a string and kept with its message in the
                // AdErrorInfo.
                callback.onAdError(new AdErrorInfo(3, String.valueOf(i), s), getAdInfo());
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Logger.info("ToSdk", TAG, "loadAdFromPlatform onFullScreenVideoAdLoad", getAdUnitId());
                // The SDK ad is wrapped together with adParams, so callers deal only with
                // FullScreenVideoAdapter.
                callback.onAdLoaded(new FullScreenVideoAdapter(adParams, ttFullScreenVideoAd), getAdInfo(), false);
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
        // This is reported once the load has been started, not when it completes.
        callback.onAdRequest(getAdInfo());
    }

    @Override
    protected void reloadAd(Context context, AdRequest adRequest, AdLoadCallback2 adLoadCallback) {
        // A reload goes back through AdManager with the same request and callback.
        AdManager.getInstance().request(context, adRequest, adLoadCallback);
    }
}
