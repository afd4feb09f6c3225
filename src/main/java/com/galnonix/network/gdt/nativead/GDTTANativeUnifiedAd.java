/*
 * Wraps the com.qq.e self-rendered native ad. loadAd requests one NativeUnifiedADData and reports
 * the outcome to the load listener. show has the caller's TANativeAdRender build a layout from a
 * GDTTANativeAdData view of that data, wraps the layout in the SDK's NativeAdContainer, and binds
 * clicks, events and an optional media view. It also wires a dislike view to remove the container,
 * then hands the container to the display listener. The kept data object drives readiness, ECPM,
 * resume, destroy and the bidding notices, while the load flags choose the loss reason.
 */
package com.galnonix.network.gdt.nativead;

import app.ads.TaNativeAdListener;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkAdLoadListener;
import com.galnonix.api.TAAdError;
import com.galnonix.api.nativead.TABaseNativeAdAdapter;
import com.galnonix.api.nativead.TANativeAdRender;
import com.galnonix.core.constant.TAAdErrorConst;
import com.galnonix.network.gdt.GDTUtil;

import java.util.List;
import java.util.Map;

public class GDTTANativeUnifiedAd extends GDTTABaseNativeAd {

    /**
     * Set only by a non-empty load result; every other method checks it for null first.
     */
    private NativeUnifiedADData unifiedAdData;// 原生广告的数据相关的模型需要从NativeUnifiedADData中获取
    private boolean adLoaded;
    private boolean noAdReceived;
    private AdSourceCfgInfo adSourceCfg;

    /**
     * Created anew on each show, and read by the dislike handler when it runs, so a later show
     * replaces the container that handler removes.
     */
    private NativeAdContainer adContainer;

    public GDTTANativeUnifiedAd(TABaseNativeAdAdapter adAdapter) {
        super(adAdapter);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        if (unifiedAdData != null) {
            unifiedAdData.resume();
        }
    }

    @Override
    public void destroy() {
        if (unifiedAdData != null) {
            unifiedAdData.destroy();
        }
    }

    @Override
    public double getECPM() {
        // The SDK ECPM is divided by 100, e.g. 2000 gives 20.0; with no data the result is 0.
        return unifiedAdData != null ? unifiedAdData.getECPM() / 100.0d : 0d;
    }

    @Override
    public boolean isAdReady() {
        return unifiedAdData != null;
    }

    @Override
    public void loadAd(Context context, AdSourceCfgInfo adSourceCfgInfo,
                       Map<String, Object> localExt, final NetworkAdLoadListener adLoadListener) {
        this.adSourceCfg = adSourceCfgInfo;
        final String adSlotId = adSourceCfgInfo.getAdSlotId();
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(context,
                adSlotId, new NativeADUnifiedListener() {// 广告加载监听器
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // Keeps only the first data object; an empty or null list is reported as
                // AD_IS_EMPTY.
                if (list != null && !list.isEmpty()) {
                    unifiedAdData = list.get(0);
                    adLoaded = true;
                    if (adLoadListener != null) {
                        adLoadListener.onAdLoaded();
                    }
                } else {
                    if (adLoadListener != null) {
                        adLoadListener.onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_IS_EMPTY,
                                adSourceCfgInfo.getSourceType(), "", "NativeUnifiedADData list is empty"));
                    }
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // Flags the no-ad case for the loss reason before reporting the SDK code and
                // message.
                noAdReceived = true;
                if (adLoadListener != null) {
                    adLoadListener.onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_NETWORK_SDK_ERROR_CODE,
                            adSourceCfgInfo.getSourceType(), String.valueOf(error.getErrorCode()),
                            error.getErrorMsg()));
                }
            }
        }); // 创建广告位管理类，这个类可以获得广告商返回来的广告数据
        // Requests a single ad; the outcome arrives in the listener above.
        nativeUnifiedAD.loadData(1);
    }

    @Override
    public void show(Activity activity, final TaNativeAdListener adListener) {
        // Without loaded data nothing happens, and the listener gets no callback at all.
        if (isAdReady()) {
            // The caller must supply the layout. With no render, show ends in onRenderFail tagged
            // with source "gdt" instead of the configured source type.
            TANativeAdRender nativeAdRender = adListener.getCustomRender(getTAAdInfo());
            if (nativeAdRender == null) {
                adListener.onRenderFail(getTAAdInfo(), TAAdError.genTAAdError(TAAdErrorConst.AD_RENDER_FAIL,
                        "gdt", "", "no TANativeAdRender implementation"));
                return;
            }

            GDTTANativeAdData adData = new GDTTANativeAdData(unifiedAdData, adSourceCfg);
            ViewGroup viewGroup = nativeAdRender.onRenderView(activity, adData);
            // bindAdToView takes the SDK container, so the renderer's view group is wrapped in a
            // new container on each show.
            adContainer = new NativeAdContainer(activity);
            adContainer.addView(viewGroup);

            List<View> clickList = nativeAdRender.getClickViews();
            final TextView ctaView = nativeAdRender.getCtaView();
            // Registers the renderer's click views on the container. The CTA view was read just
            // before this so that the status callback below can update it.
            unifiedAdData.bindAdToView(activity, adContainer, null, clickList);

            // SDK events map one-to-one: exposure to onAdShow, click to onAdClick, and an SDK
            // error to onRenderFail with the configured source type and SDK code.
            unifiedAdData.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    adListener.onAdShow(getTAAdInfo());
                }

                @Override
                public void onADClicked() {
                    adListener.onAdClick(getTAAdInfo());
                }

                @Override
                public void onADError(AdError error) {
                    adListener.onRenderFail(getTAAdInfo(),
                            TAAdError.genTAAdError(TAAdErrorConst.AD_RENDER_FAIL,
                            adSourceCfg.getSourceType(), String.valueOf(error.getErrorCode()),
                            error.getErrorMsg()));
                }

                @Override
                public void onADStatusChanged() {
                    if (ctaView != null) {// 根据下载状态更新 CTA 按钮文案
                        // Recomputes the label through GDTTANativeAdData, so the SDK CTA text, app
                        // status codes and progress all apply; an empty result leaves the old text
                        // in place.
                        String status = adData.getButtonText();
                        if (!TextUtils.isEmpty(status)) {
                            ctaView.setText(status);
                        }
                    }
                }
            });

            // getAdMediaView caches its view, so this returns the same MediaView a renderer may
            // already have placed. The result is null unless the pattern type is 2, and then no
            // video is bound.
            View adMediaView = adData.getAdMediaView(activity);
            if (adMediaView instanceof MediaView) {
                // Video options come from the same source config stored at load time.
                VideoOption videoOption = GDTUtil.getVideoOption(adSourceCfg);
                unifiedAdData.bindMediaView((MediaView) adMediaView, videoOption,
                        new NativeADMediaListener() {
                    @Override
                    public void onVideoInit() {

                    }

                    @Override
                    public void onVideoLoading() {

                    }

                    @Override
                    public void onVideoReady() {

                    }

                    @Override
                    public void onVideoLoaded(int videoDuration) {

                    }

                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoResume() {

                    }

                    @Override
                    public void onVideoCompleted() {

                    }

                    @Override
                    public void onVideoError(AdError error) {

                    }

                    @Override
                    public void onVideoStop() {

                    }

                    @Override
                    public void onVideoClicked() {

                    }
                });
            }

            // A dislike click detaches the container from its parent and prints any removal error.
            // It still reports onAdClosed when the container was never attached.
            View dislikeView = nativeAdRender.getDislikeView();
            if (dislikeView != null) {
                dislikeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // remove adContainer
                        if (adContainer != null && adContainer.getParent() != null
                                && adContainer.getParent() instanceof ViewGroup) {
                            try {
                                ((ViewGroup) adContainer.getParent()).removeView(adContainer);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        adListener.onAdClosed(getTAAdInfo());
                    }
                });
            }
            // Success is reported last, after every binding, and passes the container instead of
            // the renderer's own view, so callers add the container to their layout.
            adListener.onRenderSuccess(adContainer, getTAAdInfo());
        }
    }

    @Override
    public void notifyBiddingWin() {
        if (unifiedAdData != null) {
            // The win notice sends the ad's own ECPM as the price.
            unifiedAdData.sendWinNotification(unifiedAdData.getECPM());
        }
    }

    @Override
    public void notifyBiddingLoss() {
        if (unifiedAdData != null) {
            // The loss reason is 1 after a successful load, 3 after onNoAD and 2 otherwise.
            unifiedAdData.sendLossNotification(0, adLoaded ? 1 : noAdReceived ? 3 : 2, "");
        }
    }
}
