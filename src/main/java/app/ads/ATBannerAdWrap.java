package app.ads;

import android.content.Context;
import android.os.Handler;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.to.adsdk.AdEventReporter;
import com.to.adsdk.AdRequest;
import com.app.base.common.Logger;

public class ATBannerAdWrap extends AdViewWrapper<ATBannerView> {
    private static final String TAG = "ATBannerAdWrap";

    public ATBannerAdWrap(Context context, ATBannerView view, AdRequest adParams) {
        super(context, adParams);
        this.adView = view;
    }

    private AdInfo2 buildAdData(ATAdInfo atAdInfo) {
        return AdManager3.getInstance().buildInfo(adSlot, atAdInfo);
    }

    @Override
    public void loadView(ViewCallback callback) {
        if (adView != null) {
            adView.setAdDownloadListener(new AppDownloadListenerWrapper(adSlot));
            callback.onViewLoaded(adView);
        }
    }

    @Override
    public void renderView() {
        if (adView != null) {
            adView.destroy();
        }
        if (adData != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.info("ToSdk", TAG, "onBannerRemoved", getAdUnitId());
                    adData.onAdClick(buildAdData(null));
                }
            }, 1000);
        }
    }

    @Override
    public boolean isCacheValid() {
        if (adView != null) {
            final ATAdStatusInfo info = adView.checkAdStatus();
            if (info != null) {
                return info.isReady();
            }
        }
        return false;
    }

    public void onShowed(AdInfo2 data, ATAdInfo adInfo) {
        reportEvent("9000000041", adInfo);
        if (adData != null) {
            adData.onAdSkip(data);
        }
        notifyLoaded(data);
    }

    public void onAdClosed(AdInfo2 data, ATAdInfo adInfo) {
        reportEvent("9000000043", adInfo);
        if (adData != null) {
            adData.onAdClose(data);
        }
        notifyShown();
    }

    public void onFailed(AdError adError, AdInfo2 adInfo) {
        if (adData != null) {
            adData.onAdLoadError(new AdErrorInfo(adError), adInfo);
        }
    }

    public void onAdClicked(AdInfo2 data, ATAdInfo adInfo) {
        reportEvent("9000000042", adInfo);
        if (adData != null) {
            adData.onAdReady(data);
        }
        notifyFailed(data);
    }

    public void onAdRefreshed(AdInfo2 data, ATAdInfo adInfo) {
        if (adData != null) {
            adData.onAdShow(data);
        }
        // 刷新之前重置 traceId
        adSlot.setUserAgent(AdEventReporter.generateTraceId());
        reportEvent("9000000038", null);
        reportEvent("9000000039", adInfo);
        reportEvent("9000000041", adInfo);
    }

    public void onAdRefreshFailed(AdError adError, AdInfo2 adInfo) {
        if (adData != null) {
            adData.onAdFailed(new AdErrorInfo(adError), adInfo);
        }
        String ua = adSlot.getUserAgent();
        // 刷新之前重置 traceId
        adSlot.setUserAgent(AdEventReporter.generateTraceId());
        reportEvent("9000000038", null);
        AdManager3.getInstance().reportError("12", adSlot, adError);
        adSlot.setUserAgent(ua);
    }

    public void reportEvent(String type, ATAdInfo adInfo) {
        AdManager3.getInstance().reportEvent(type, "12", adSlot, adInfo);
    }

}
