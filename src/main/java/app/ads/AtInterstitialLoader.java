package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.app.base.common.Logger;
import com.to.adsdk.AdManager;
import com.to.adsdk.AdRequest;

public class AtInterstitialLoader extends AtAdLoader<AtInterstitialAdapter> {

    private static final String TAG3 = "ToATInterstitialAdLoader";

    public AtInterstitialLoader(Context context, AdRequest adParams, AdLoadCallback2<AtInterstitialAdapter> callback) {
        super(context, adParams, callback);
    }

    @Override
    protected void reloadAd(Context context, AdRequest params, AdLoadCallback2 callback) {
        AdManager.getInstance().request(context, params, callback);
    }

    @Override
    protected void requestAd(@NonNull final AdLoadCallback2 callback) {
        String unitId = adParams.getPreferredUrl();
        ATInterstitial interstitial = new ATInterstitial(context, unitId);
        AtInterstitialAdapter adapter = new AtInterstitialAdapter(interstitial, adParams);
        setAdListener(adapter, callback);
        interstitial.load();
        callback.onAdRequest(getDefaultAdInfo());
    }

    @Override
    protected void onAdPrepared(AtInterstitialAdapter adapter) {
        Logger.info("ToSdk", TAG3, "onAdLoadedFromCache", getPlacementId());
        setAdListener(adapter, null);
    }

    private void setAdListener(AtInterstitialAdapter adapter, final AdLoadCallback2 callback) {
        Logger.info("ToSdk", TAG3, "setInterstitialAdListener", getPlacementId());
        if (adapter == null) {
            return;
        }
        final ATInterstitial atInterstitial = adapter.getInterstitial();
        Logger.info("ToSdk", TAG3, "setInterstitialAdListener", "atInterstitial", atInterstitial);
        if (atInterstitial == null) {
            return;
        }
        Logger.info("ToSdk", TAG3, "setAdListener");
        atInterstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                Logger.info("ToSdk", TAG3, "onInterstitialAdLoaded from network", getPlacementId());
                if (isPreload()) {
                    atInterstitial.setAdListener(null);
                }
                if (callback != null) {
                    callback.onAdLoaded(adapter, getAdInfoOf(atInterstitial.checkAdStatus().getATTopAdInfo()), false);
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError msg) {
                Logger.info("ToSdk", TAG3, "onInterstitialAdLoadFail", getPlacementId(), msg.printStackTrace());
                AdErrorInfo error = new AdErrorInfo(msg);
                AdInfo2 adInfo2 = getDefaultAdInfo();
                if (callback != null) {
                    callback.onAdError(error, adInfo2);
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                if (adapter != null) {
                    adapter.onAdCompleted(atAdInfo);
                }
                Logger.info("ToSdk", TAG3, "onInterstitialAdClicked", getPlacementId());
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                if (adapter != null) {
                    adapter.onAdShown(atAdInfo);
                }
                Logger.info("ToSdk", TAG3, "onInterstitialAdShow", getPlacementId());
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                if (adapter != null) {
                    adapter.onAdClosed(atAdInfo);
                }
                Logger.info("ToSdk", TAG3, "onInterstitialAdClose", getPlacementId());
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                if (adapter != null) {
                    adapter.onAdVideoStart(atAdInfo);
                }
                Logger.info("ToSdk", TAG3, "onInterstitialAdVideoStart", getPlacementId());
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                if (adapter != null) {
                    adapter.onAdVideoEnd(atAdInfo);
                }
                Logger.info("ToSdk", TAG3, "onInterstitialAdVideoEnd", getPlacementId());
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                if (adapter != null) {
                    adapter.onAdFailed(adError);
                }
                Logger.info("ToSdk", TAG3, "onInterstitialAdVideoError", getPlacementId());
            }
        });
    }

}
