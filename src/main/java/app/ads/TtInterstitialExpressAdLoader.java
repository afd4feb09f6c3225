/*
 * Requests one interstitial express ad through TTAdSdk for the request's placement and reports
 * through the load callback: SDK errors and empty results as AdErrorInfo, a loaded ad wrapped in
 * TtInteractionAd. The base loader supplies context, request, placement id and ad info, and
 * reloadAd hands the request back to AdManager.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.app.base.common.Logger;
import com.app.base.common.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.to.adsdk.AdManager;
import com.to.adsdk.AdRequest;

import java.util.List;

public class TtInterstitialExpressAdLoader extends BaseAdLoader3<TtInteractionAd> {
	private static final String TAG = "ToTTInterstitialExpressAdLoader";

	public TtInterstitialExpressAdLoader(Context c, AdRequest p, AdLoadCallback2<TtInteractionAd> cb) {
		super(c, p, cb);
	}

	@Override
	protected void requestAd(@NonNull AdLoadCallback2 callback) {
		// The express view is sized to the full screen converted from pixels to rounded dp, and
		// the accepted image size is fixed at 640 by 320.
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(getPlacementId())
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(ScreenUtils.px2dpRounded(ScreenUtils.screenWidth),
						ScreenUtils.px2dpRounded(ScreenUtils.screenHeight))
				.setImageAcceptedSize(640,320)
				.build();
		TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
		adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int code, String message) {
				Logger.error("ToSdk", TAG, "loadInteractionExpressAd onAdError", code, message, getPlacementId());
				// The SDK's code is passed as a string together with its message.
				callback.onAdError(new AdErrorInfo(3,String.valueOf(code),message), getAdInfo());
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				// A null or empty list is reported through onAdError so the load still completes.
				if (ads == null || ads.size() == 0) {
					callback.onAdError(new AdErrorInfo(1, String.valueOf(-9996), "ad is empty"), getAdInfo());
					return;
				}
				Logger.info("ToSdk", TAG, "loadInteractionExpressAd onNativeExpressAdLoad", getPlacementId());
				// Only the first ad of the list is wrapped, paired with the request parameters.
				TTNativeExpressAd ad = ads.get(0);
				callback.onAdLoaded(new TtInteractionAd(adParams, ad), getAdInfo(), false);
			}
		});

		// Signalled right after the load call is issued, on this thread, not from the SDK
		// listener.
		callback.onAdRequest(getAdInfo());
	}

	@Override
	protected void reloadAd(Context c, AdRequest p, AdLoadCallback2 cb) {
		AdManager.getInstance().request(c, p, cb);
	}
}
