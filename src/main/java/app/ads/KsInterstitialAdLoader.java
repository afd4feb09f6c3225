/*
 * Requests a full-screen video ad from the KsAdSDK load manager and reports the outcome through
 * the AdLoadCallback2 passed to requestAd. The callback gets onAdRequest once the load call
 * returns. Later it gets either onAdLoaded, with the first ad wrapped in a KsFullScreenWrapper, or
 * onAdError, with the SDK code or a local empty-result error. reloadAd does not reuse this loader;
 * it hands the request back to AdManager.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.to.adsdk.AdManager;
import com.to.adsdk.AdRequest;
import com.app.base.common.Logger;

import java.util.List;

public class KsInterstitialAdLoader extends AbstractSdkAdapter<KsFullScreenWrapper> {
   private static final String LOG_TAG = "ToKSInterstitialAdLoader";

   public KsInterstitialAdLoader(Context ctx, AdRequest adParams, AdLoadCallback2 callback) {
      super(ctx, adParams, callback);
   }

   @Override
   protected void requestAd(@NonNull AdLoadCallback2 callback) {
      // The scene is built for this loader's placement id.
      KsScene scene = new KsScene.Builder(getTimeoutMillis()).build();
      KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
         @Override
         public void onError(int code, String msg) {
            Logger.debug("ToSdk", LOG_TAG, "loadInterstitialAd", "onError", code, msg, getPlacementId());
            // SDK errors use category 3 with the SDK code as text. The empty-list case below uses
            // category 1 with -9996.
            callback.onAdError(new AdErrorInfo(3, String.valueOf(code), msg), getSlot());
         }

         @Override
         public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
            Logger.debug("ToSdk", LOG_TAG, "loadInterstitialAd", "onFullScreenVideoAdLoad");
            // Only the first ad is used. A null or empty list is reported through onAdError,
            // so the caller still gets a result for this request.
            if (list != null && list.size() > 0) {
               KsFullScreenVideoAd ksAd = list.get(0);
               callback.onAdLoaded(new KsFullScreenWrapper(ksAd, adParams), getSlot(), false);
            } else {
               callback.onAdError(new AdErrorInfo(1, String.valueOf(-9996), "ad is empty"), getSlot());
            }
         }

         @Override
         public void onRequestResult(int adNumber) {

         }
      });
      // onAdRequest is signalled once loadFullScreenVideoAd returns, whatever the eventual outcome
      // of the load.
      callback.onAdRequest(getSlot());
   }

   @Override
   protected void reloadAd(Context ctx, AdRequest adParams, AdLoadCallback2 callback) {
      // Delegates the retry to AdManager with the same context, request and callback instead of
      // calling requestAd again.
      AdManager.getInstance().request(ctx, adParams, callback);
   }
}
