/*
 * Loads interstitial ads through GdtInterstitialWrapper for the BaseRewardAd flow, and reloads
 * them by handing the request back to AdManager.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.to.adsdk.AdManager;
import com.to.adsdk.AdRequest;

public class GdtInterstitialLoader extends BaseRewardAd<GdtInterstitialWrapper> {
    private static final String TAG5 = "ToGDTInterstitialAdLoader";

    public GdtInterstitialLoader(Context context, AdRequest adParams, AdLoadCallback2 adLoadCallback2) {
        super(context, adParams, adLoadCallback2);
    }

    @Override
    protected void requestAd(@NonNull AdLoadCallback2 adLoadCallback2) {
        // The context is cast to Activity, so a context that is not an Activity throws
        // ClassCastException here.
        GdtInterstitialWrapper adLoader = new GdtInterstitialWrapper((Activity) context, adParams, adLoadCallback2);
        adLoader.loadAd();
        // onAdRequest is called right after loadAd starts and receives whatever pickAd() returns
        // at that moment.
        adLoadCallback2.onAdRequest(pickAd());
    }

    @Override
    protected void reloadAd(Context context, AdRequest adParams, AdLoadCallback2 adLoadCallback2) {
        AdManager.getInstance().request(context, adParams, adLoadCallback2);
    }
}
