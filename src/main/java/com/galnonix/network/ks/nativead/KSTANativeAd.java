/*
 * Adapts a Kuaishou SDK self-rendered native ad, where the SDK supplies only ad data and the
 * caller's TANativeAdRender builds the view. loadAd stores the source config, requests one ad and
 * keeps the first result. show asks the TaNativeAdListener for a renderer, passes it the ad
 * wrapped in SKTANativeAdData and registers the rendered view and the renderer's click views with
 * the SDK. It then wires the renderer's dislike view to remove the ad view and report a close, and
 * reports onRenderSuccess last. sourceCfg and renderedView carry state between these steps.
 */
package com.galnonix.network.ks.nativead;

import app.ads.TaNativeAdListener;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkAdLoadListener;
import com.galnonix.api.TAAdError;
import com.galnonix.api.nativead.TABaseNativeAdAdapter;
import com.galnonix.api.nativead.TANativeAdRender;
import com.galnonix.core.constant.TAAdErrorConst;
import com.galnonix.network.ks.KSUtil;

import java.util.List;
import java.util.Map;

/***
 * 快手自渲染信息流广告
 */
public class KSTANativeAd extends KSTABaseNativeAd {

    /**
     * Null until the load callback receives a non-empty list.
     */
    private KsNativeAd nativeAd;

    /**
     * Kept as a field so the dislike click handler can detach it from its parent later.
     */
    private ViewGroup renderedView;
    /**
     * Read in show for the error source type and the data wrapper's silent flag; since nativeAd is
     * only set after loadAd has stored this, a ready ad always has it.
     */
    private AdSourceCfgInfo sourceCfg;

    public KSTANativeAd(TABaseNativeAdAdapter tabNativeAdAdapter) {
        super(tabNativeAdAdapter);
    }

    @Override
    public boolean isAdReady() {
        return nativeAd != null;
    }

    @Override
    public void loadAd(Context context, AdSourceCfgInfo sourceCfgInfo, Map<String, Object> extraInfo, NetworkAdLoadListener loadListener) {

        sourceCfg = sourceCfgInfo;

        String pid = sourceCfgInfo.getAdSlotId();
        // Requests a single ad; the callback still keeps only the first element.
        KsScene scene = new KsScene.Builder(KSUtil.parseLong(pid)).adNum(1).build();
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (loadListener != null) {
                    loadListener.onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_NETWORK_SDK_ERROR_CODE,
                            sourceCfgInfo.getSourceType(), String.valueOf(code), msg));
                }
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
                // A null or empty list is reported as AD_IS_EMPTY and leaves nativeAd unchanged.
                if (adList == null || adList.isEmpty()) {
                    if (loadListener != null) {
                        loadListener.onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_IS_EMPTY,
                                sourceCfgInfo.getSourceType(), "", "KsNativeAd list is empty"));
                    }
                    return;
                }
                nativeAd = adList.get(0);
                if (loadListener != null) {
                    loadListener.onAdLoaded();
                }
            }
        });

    }

    @Override
    public void show(Activity activity, final TaNativeAdListener adListener) {
        // A listener is required because the renderer comes from it; with a null listener show
        // does nothing at all.
        if (isAdReady() && adListener != null) {
            TANativeAdRender nativeAdRender = adListener.getCustomRender(getTAAdInfo());
            // Without a renderer the failure is reported and nothing is registered with the SDK.
            if (nativeAdRender == null) {
                adListener.onRenderFail(getTAAdInfo(),
                        TAAdError.genTAAdError(TAAdErrorConst.AD_RENDER_FAIL, sourceCfg.getSourceType(), "", "no TANativeAdRender implementation"));
                return;
            }
            // The renderer builds the view from the wrapped ad data and source config.
            renderedView=nativeAdRender.onRenderView(activity, new SKTANativeAdData(nativeAd, sourceCfg));
            //点击区域
            List<View> clickViewList = nativeAdRender.getClickViews();
            // Registers the rendered view and the renderer's click views so the SDK reports clicks
            // and impressions through the listener below.
            nativeAd.registerViewForInteraction(renderedView, clickViewList, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    adListener.onAdClick(getTAAdInfo());
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    adListener.onAdShow(getTAAdInfo());

                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {

                    return false;
                }
            });
            // Optional; when the renderer gives no dislike view, no close handling is wired and
            // this class never calls onAdClosed.
            View localCloseView = nativeAdRender.getDislikeView();
            if (null != localCloseView) {
                localCloseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //移除广告view
                        if (renderedView != null && renderedView.getParent() != null
                                && renderedView.getParent() instanceof ViewGroup) {
                            try {
                                ((ViewGroup) (renderedView.getParent())).removeView(renderedView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        adListener.onAdClosed(getTAAdInfo());
                    }
                });
            }


            // Reported after registration and close wiring, so the caller receives a view whose
            // handlers are already in place.
            adListener.onRenderSuccess(renderedView, getTAAdInfo());

        }
    }



}
