package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.to.adsdk.AdManager;
import com.to.adsdk.AdRequest;
import com.app.base.common.Logger;

public class ATBannerAdLoader extends AtAdLoader<ATBannerAdWrap> {
    private static final String TAG2 = "ToATBannerAdLoader";
    private ATBannerView bannerView;
    private ATBannerAdWrap adWrap;

    public ATBannerAdLoader(Context context, AdRequest adParams, AdLoadCallback2<ATBannerAdWrap> callback) {
        super(context, adParams, callback);
    }

    @Override
    protected void requestAd(AdLoadCallback2 listener) {
        bannerView = new ATBannerView(context);
        adWrap = new ATBannerAdWrap(context, bannerView, adParams);

        configureBannerView(bannerView);

        setBannerListener(adWrap, listener);

        bannerView.loadAd();

        if (listener != null) {
            listener.onAdRequest(getDefaultAdInfo());
        }
    }

    private void configureBannerView(ATBannerView bannerView) {
        int h = adParams.getPriority();
        int width = adParams.getTimeoutMs();
        if (h <= 0) {
            h = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        bannerView.setLayoutParams(new ViewGroup.LayoutParams(width, h));
        bannerView.setPlacementId(getPlacementId());
    }

    @Override
    protected void reloadAd(Context context, AdRequest adParams, AdLoadCallback2 adLoadCallback) {
        AdManager.getInstance().fetch(context, adParams, adLoadCallback);
    }

    @Override
    protected void onAdPrepared(ATBannerAdWrap adSource) {
        Logger.info("ToSdk", TAG2, "onAdLoadedFromCache", getPlacementId());
        setBannerListener(adSource, null);
    }


    private void setBannerListener(ATBannerAdWrap adWrap, AdLoadCallback2 listener) {
        if (adWrap == null) {
            return;
        }
        ATBannerView banner = adWrap.getView();
        banner.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                Logger.info("ToSdk", TAG2, "onBannerLoaded", getPlacementId());
                ATAdStatusInfo info = banner.checkAdStatus();
                final AdInfo2 adInfo =  getAdInfoOf(info.getATTopAdInfo());
                if (isPreload()) {
                    banner.setBannerAdListener(null);
                }

                if (listener != null) {
                    listener.onAdLoaded(adWrap, adInfo, false);
                }
            }

            @Override
            public void onBannerFailed(final AdError adError) {
                Logger.info("ToSdk", TAG2, "onBannerFailed", getPlacementId(), adError.printStackTrace());
                if (listener != null) {
                    listener.onAdError(new AdErrorInfo(adError), getDefaultAdInfo());
                }
            }

            @Override
            public void onBannerClicked(ATAdInfo info) {
                Logger.info("ToSdk", TAG2, "onBannerClicked", getPlacementId());
                final AdInfo2 adInfo = getAdInfoOf(info);
                adWrap.onAdClicked(adInfo, info);
            }

            @Override
            public void onBannerShow(ATAdInfo info) {
                Logger.info("ToSdk", TAG2, "onBannerShow", getPlacementId());
                final AdInfo2 adInfo = getAdInfoOf(info);
                adWrap.onShowed(adInfo, info);
            }

            @Override
            public void onBannerClose(ATAdInfo adInfo) {
                Logger.info("ToSdk", TAG2, "onBannerClose", getPlacementId());
                adWrap.onAdClosed(getAdInfoOf(adInfo), adInfo);
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo adInfo) {
                Logger.info("ToSdk", TAG2, "onBannerAutoRefreshed", getPlacementId(), banner.getWidth(), banner.getHeight());
                adWrap.onAdRefreshed(getAdInfoOf(adInfo), adInfo);
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Logger.info("ToSdk", TAG2, "onBannerAutoRefreshFail", getPlacementId(), adError.printStackTrace());
                adWrap.onAdRefreshFailed(adError, getDefaultAdInfo());
            }
        });
    }
}
