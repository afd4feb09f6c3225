/*
 * Loads a splash ad sized from optional extras or the screen, and on show adds its view to the
 * given parent so that it fills the parent. The loaded ad stays in splashAd until the next load
 * replaces it, so isAdReady stays true after show. Countdown end and skip both map to a single
 * dismiss callback. A load fails on either a network error or a timeout, each with its own error
 * code.
 */
package com.galnonix.network.tt;

import ads.SplashAdListener;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkSDKInitCallback;
import com.galnonix.api.NetworkSDKInitInfo;
import com.galnonix.api.TAAdError;
import com.galnonix.api.splash.TABaseSplashAdAdapter;
import com.galnonix.core.constant.TAAdErrorConst;

import java.util.Map;

public class TTTASplashAdAdapter extends TABaseSplashAdAdapter {

    /**
     * Set only by onSplashAdLoad and not cleared in this class.
     */
    private TTSplashAd splashAd;

    @Override
    protected void initNetworkSDK(Context context, NetworkSDKInitInfo info, @NonNull NetworkSDKInitCallback callback) {
        TTTAInitManager.getInstance().initSDK(context, info, callback);
    }

    @Override
    public boolean isAdReady() {
        return splashAd != null;
    }

    @Override
    protected void loadNetworkAd(Context context, final AdSourceCfgInfo cfgInfo, Map<String, Object> extra) {
        String placementKey = cfgInfo.getAdSlotId();
        TTAdNative splashAdNative = TTAdSdk.getAdManager().createAdNative(context);
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(placementKey);
        // Width and height are read in separate try blocks, so a bad width does not block the
        // height; any value that is missing, not an Integer, or zero or less falls back to the
        // screen size in pixels.
        int mAdWidth = 0;
        int mAdHeight = 0;
        try {
            if (extra != null) {
                if (extra.containsKey("size_width")) {
                    mAdWidth = (int) extra.get("size_width");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        try {
            if (extra != null) {
                if (extra.containsKey("size_height")) {
                    mAdHeight = (int) extra.get("size_height");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        if (mAdWidth <= 0) {
            mAdWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        if (mAdHeight <= 0) {
            mAdHeight = context.getResources().getDisplayMetrics().heightPixels;
        }
        // These pixel sizes go to setImageAcceptedSize as is, without the dp conversion the other
        // adapters apply.
        builder.setImageAcceptedSize(mAdWidth, mAdHeight);

        splashAdNative.loadSplashAd(builder.build(), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String msg) {
                onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_NETWORK_SDK_ERROR_CODE, cfgInfo.getSourceType(), String.valueOf(code), msg));
            }

            @Override
            public void onTimeout() {
                // A timeout has no network code, so the code is left empty.
                onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_LOAD_TIMEOUT, cfgInfo.getSourceType(), "", "onTimeout"));
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                splashAd = ttSplashAd;
                onAdLoaded();
            }
        });
    }


    @Override
    protected void show(Activity activity, ViewGroup parent, SplashAdListener listener) {
        // Show before a load does nothing; the listener is set before the view is added so the
        // show event reaches it.
        if (isAdReady()) {
            splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                @Override
                public void onAdShow(View view, int type) {
                    //开屏广告展示
                    if (listener != null) {
                        listener.onAdShow(getTAAdInfo());
                    }
                }

                @Override
                public void onAdClicked(View view, int type) {
                    //开屏广告点击
                    if (listener != null) {
                        listener.onAdClick(getTAAdInfo());
                    }
                }


                @Override
                public void onAdTimeOver() {
                    //开屏广告倒计时结束
                    if (listener != null) {
                        // Countdown end and skip report the same dismiss event.
                        listener.onAdDismiss(getTAAdInfo());
                    }
                }

                @Override
                public void onAdSkip() {
                    //开屏广告点击跳过
                    if (listener != null) {
                        listener.onAdDismiss(getTAAdInfo());
                    }
                }
            });
            //获取SplashView
            View view = splashAd.getSplashView();
            // With a null parent the view is fetched but not attached anywhere.
            if (parent != null) {
                parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }
}
