/*
 * GDT splash adapter that fetches a SplashAD without displaying it and marks load success or
 * failure through the base hooks. It later shows the ad in the container passed down from
 * TABaseSplashAdAdapter. Readiness comes from the base load flags, not from the SDK. Click,
 * exposure and dismiss events reach the listener that show stores.
 */
package com.galnonix.network.gdt;

import ads.SplashAdListener;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkSDKInitCallback;
import com.galnonix.api.NetworkSDKInitInfo;
import com.galnonix.api.TAAdError;
import com.galnonix.api.splash.TABaseSplashAdAdapter;
import com.galnonix.core.constant.TAAdErrorConst;

import java.util.Map;

/**
 * 开屏广告适配器
 */
public class GDTTASplashAdAdapter extends TABaseSplashAdAdapter {
    private SplashAD splashAd;
    /**
     * Set only in show, so events that fire before a show are dropped.
     */
    private SplashAdListener listener;

    @Override
    protected double getBiddingEcpm() {
        return GDTUtil.getECPMByYuan(splashAd);
    }

    @Override
    protected void initNetworkSDK(Context context, NetworkSDKInitInfo sdkInitInfo, @NonNull NetworkSDKInitCallback callback) {
        GDTTAInitManager.getInstance().initSDK(context, sdkInitInfo, callback);
    }

    @Override
    protected void show(Activity activity, ViewGroup container, SplashAdListener listener) {
        if (isAdReady()) {
            this.listener = listener;
            // The container comes from setContainer on the base class and is null if setContainer
            // was never called.
            splashAd.showAd(container);
        }
    }

    @Override
    public boolean isAdReady() {
        // Ready only when the ad exists, the base flag mIsAdLoaded is set and mIsAdLoadError is
        // not.
        return splashAd != null && mIsAdLoaded && !mIsAdLoadError;
    }

    @Override
    protected void loadNetworkAd(Context context, AdSourceCfgInfo adSourceCfg, Map<String, Object> params) {
        String adSlotId = adSourceCfg.getAdSlotId();
        splashAd = new SplashAD(context, adSlotId, new SplashADListener() {
            @Override
            public void onADLoaded(long expireTime) {
                onAdLoaded();
            }

            @Override
            public void onNoAD(AdError adError) {
                onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_NETWORK_SDK_ERROR_CODE, adSourceCfg.getSourceType(), String.valueOf(adError.getErrorCode()), adError.getErrorMsg()));
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onAdClick(getTAAdInfo());
                }
            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADExposure() {
                if (listener != null) {
                    listener.onAdShow(getTAAdInfo());
                }
            }

            @Override
            public void onADDismissed() {
                if (listener != null) {
                    listener.onAdDismiss(getTAAdInfo());
                }
            }
        });
        // Fetches without displaying; showAd in show later renders the ad into the container.
        splashAd.fetchAdOnly();
    }

    @Override
    public void notifyBiddingLoss() {
        // Passes the base load flags so GDTUtil can tell a loaded ad apart from a failed or
        // pending one.
        GDTUtil.notifyBiddingLoss(splashAd, mIsAdLoaded, mIsAdLoadError);
    }

    @Override
    public void notifyBiddingWin() {
        GDTUtil.notifyBiddingWin(splashAd);
    }
}
