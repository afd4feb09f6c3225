/*
 * Wraps the com.qq.e express (template-rendered) native ad behind the shared base native ad.
 * loadAd requests one ad, keeps the first NativeExpressADView and reports success or error to the
 * load listener. show then stores the display listener and asks the view to render. The SDK
 * listener created in loadAd forwards render, exposure, click and close events to that stored
 * listener. The load outcome flags feed the bidding loss report, and ECPM and readiness are read
 * from the kept view.
 */
package com.galnonix.network.gdt.nativead;

import app.ads.TaNativeAdListener;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkAdLoadListener;
import com.galnonix.api.TAAdError;
import com.galnonix.api.nativead.TABaseNativeAdAdapter;
import com.galnonix.core.constant.TAAdErrorConst;
import com.galnonix.network.gdt.GDTUtil;

import java.util.List;
import java.util.Map;

public class GDTTANativeExpressAd extends GDTTABaseNativeAd {

    /**
     * Set only by a non-empty load result; isAdReady, getECPM, destroy and both bidding notices
     * all test it for null.
     */
    private NativeExpressADView expressAdView;
    private AdSourceCfgInfo adSourceCfg;
    /**
     * Load outcome flags, turned into the reason code by notifyBiddingLoss.
     */
    private boolean adLoaded;
    private boolean noAdReceived;
    /**
     * Assigned in show and read by the render and interaction callbacks created in loadAd, which
     * drop their events while it is still null.
     */
    private TaNativeAdListener adListener;

    public GDTTANativeExpressAd(TABaseNativeAdAdapter adAdapter) {
        super(adAdapter);
    }

    @Override
    public void destroy() {
        if (expressAdView != null) {
            expressAdView.destroy();
        }
    }

    @Override
    public double getECPM() {
        // The SDK ECPM is divided by 100, e.g. 1500 becomes 15.0; with no ad the result is 0.
        return expressAdView != null ? expressAdView.getECPM() / 100.0d : 0d;
    }

    @Override
    public boolean isAdReady() {
        return expressAdView != null;
    }

    @Override
    public void loadAd(Context context, AdSourceCfgInfo adSourceCfgInfo,
                       Map<String, Object> localExt, NetworkAdLoadListener adLoadListener) {
        this.adSourceCfg = adSourceCfgInfo;
        final String adSlotId = adSourceCfgInfo.getAdSlotId();
        int width = 0;
        int height = 0;
        if (localExt != null) {
            // A missing key leaves the size at 0. A null or non-Integer value throws on the
            // unboxing cast; the exception is caught and printed, so the size also stays 0.
            try {
                if (localExt.containsKey("size_width")) {
                    width = (int) localExt.get("size_width");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (localExt.containsKey("size_height")) {
                    height = (int) localExt.get("size_height");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Non-positive sizes fall back to the layout constants, e.g. size_width 320 with no height
        // gives ADSize(320, WRAP_CONTENT).
        if (width <= 0) {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (height <= 0) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        NativeExpressAD expressAD = new NativeExpressAD(context, new ADSize(width, height),
                adSlotId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // Only the first view is kept. An empty or null list is reported as AD_IS_EMPTY
                // instead of as an SDK error code.
                if (list != null && !list.isEmpty()) {
                    expressAdView = list.get(0);
                    adLoaded = true;
                    if (adLoadListener != null) {
                        adLoadListener.onAdLoaded();
                    }
                } else {
                    if (adLoadListener != null) {
                        adLoadListener.onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_IS_EMPTY,
                                adSourceCfgInfo.getSourceType(), "", "NativeExpressADView list is empty"));
                    }
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // Flags the no-ad case for the loss reason, then passes the SDK error code and
                // message through.
                noAdReceived = true;
                if (adLoadListener != null) {
                    adLoadListener.onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_NETWORK_SDK_ERROR_CODE,
                            adSourceCfgInfo.getSourceType(), String.valueOf(error.getErrorCode()),
                            error.getErrorMsg()));
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                if (adListener != null) {
                    adListener.onRenderSuccess(view, getTAAdInfo());
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                if (adListener != null) {
                    adListener.onRenderFail(getTAAdInfo(), TAAdError.genTAAdError(TAAdErrorConst.AD_RENDER_FAIL,
                            adSourceCfgInfo.getSourceType(), "",	"onRenderFail"));
                }
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                if (adListener != null) {
                    adListener.onAdShow(getTAAdInfo());
                }
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                if (adListener != null) {
                    adListener.onAdClick(getTAAdInfo());
                }
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                if (adListener != null) {
                    adListener.onAdClosed(getTAAdInfo());
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView view) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView view) {

            }
        });

        // 设置视频相关属性
        expressAD.setVideoOption(GDTUtil.getVideoOption(adSourceCfg));
        // 加载广告
        expressAD.loadAD(1);
    }

    @Override
    public void show(Activity activity, TaNativeAdListener adListener) {
        // Does nothing before a successful load. The listener must be stored before render()
        // because onRenderSuccess and onRenderFail read the field when the SDK reports the result.
        if (isAdReady()) {
            this.adListener = adListener;
            expressAdView.render();
        }
    }

    @Override
    public void notifyBiddingWin() {
        if (expressAdView != null) {
            // Reports the ad's own ECPM as the winning price.
            expressAdView.sendWinNotification(expressAdView.getECPM());
        }
    }

    @Override
    public void notifyBiddingLoss() {
        if (expressAdView != null) {
            // The loss reason is 1 after a successful load, 3 after onNoAD and 2 otherwise. For
            // example, after onADLoaded kept a view, adLoaded is true and 1 is sent.
            expressAdView.sendLossNotification(0, adLoaded ? 1 : noAdReceived ? 3 : 2, "");
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}
