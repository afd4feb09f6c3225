/*
 * Loads a banner through the ad network's express banner API, sized from an optional width in
 * extras and a placement size index, then renders it into a view handed to the caller.
 * loadNetworkAd keeps the first returned ad in bannerAd, which makes isAdReady true, and show must
 * follow a successful load. Show attaches dislike and interaction listeners before calling render.
 * The rendered view is kept in bannerView so the dislike callback can detach it from its parent
 * and report closure through the listener stored by show.
 */
package com.galnonix.network.tt;

import ads.TaBannerAdListener;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkSDKInitCallback;
import com.galnonix.api.NetworkSDKInitInfo;
import com.galnonix.api.TAAdError;
import com.galnonix.api.banner.TABaseBannerAdAdapter;
import com.galnonix.core.constant.TAAdErrorConst;

import java.util.List;
import java.util.Map;

public class TTTABannerAdAdapter extends TABaseBannerAdAdapter {

    /**
     * Set by a successful load and not cleared in this class, so isAdReady stays true after show.
     */
    private TTNativeExpressAd bannerAd;
    private TaBannerAdListener bannerListener;
    /**
     * Set only when rendering succeeds; before that a dislike selection removes nothing but still
     * reports close.
     */
    private View bannerView;

    @Override
    protected void initNetworkSDK(Context context, NetworkSDKInitInfo info, NetworkSDKInitCallback callback) {
        TTTAInitManager.getInstance().initSDK(context, info, callback);
    }

    @Override
    public boolean isAdReady() {
        return bannerAd != null;
    }

    @Override
    protected void loadNetworkAd(Context context, final AdSourceCfgInfo cfgInfo, Map<String, Object> extra) {
        String placementKey = cfgInfo.getAdSlotId();

        // Width is read from extra "size_width" in pixels; a missing key, a null or non-Integer
        // value (the cast throws and is caught) or a value of zero or less falls back to the
        // screen width.
        int adWidth = 0;
        try {
            if (extra != null) {
                if (extra.containsKey("size_width")) {
                    adWidth = (int) extra.get("size_width");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        if (adWidth <= 0) {
            adWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        // Height keeps the ratio of the configured size, e.g. width 1080 with index 1 (640x100)
        // gives 1080 * 100 / 640 = 168 after integer division.
        int adHeight = computeHeight(adWidth, cfgInfo.getPlacementSize());
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // Width and height pass through TTUtil.px2dp before they become the accepted express size;
        // three ads are requested.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementKey)//穿山甲分配的代码位ID
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(TTUtil.px2dp(context, adWidth), TTUtil.px2dp(context, adHeight))
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Network errors are wrapped with the network's numeric code turned into a string,
                // plus its message.
                onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_NETWORK_SDK_ERROR_CODE, cfgInfo.getSourceType(), String.valueOf(code), msg));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is reported as an empty-ad load error instead of a success.
                if (ads == null || ads.isEmpty()) {
                    onAdLoadError(TAAdError.genTAAdError(TAAdErrorConst.AD_IS_EMPTY, cfgInfo.getSourceType(), "", "TTNativeExpressAd list is empty"));
                    return;
                }
                // Only the first returned ad is kept; any others are dropped.
                bannerAd = ads.get(0);
                if (bannerAd != null) {
                    // Slide interval is 60 * 1000 = 60000 ms, one minute.
                    bannerAd.setSlideIntervalTime(60 * 1000);
                }
                onAdLoaded();
            }
        });
    }

    @Override
    protected void show(Activity activity, TaBannerAdListener listener) {
        // Without a loaded ad, show returns early and no listener callback fires.
        if (!isAdReady()) {
            return;
        }
        // Stored in a field because the dislike callback, registered separately, reports closure
        // to this same listener.
        bannerListener = listener;
        bindDislikeCallback(activity, bannerAd);
        bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            /**
             * 广告被点击
             */
            @Override
            public void onAdClicked(View view, int i) {
                if (listener != null) {
                    listener.onAdClick(getTAAdInfo());
                }
            }

            /**
             * 广告展示
             */
            @Override
            public void onAdShow(View view, int i) {
                if (listener != null) {
                    listener.onAdShow(getTAAdInfo());
                }
            }

            /**
             * 广告渲染失败
             */
            @Override
            public void onRenderFail(View view, String s, int errorCode) {
                if (listener != null) {
                    // Render failures use the fixed source name "toutiao" rather than the config's
                    // source type.
                    listener.onRenderFail(getTAAdInfo(), TAAdError.genTAAdError(TAAdErrorConst.AD_RENDER_FAIL, "toutiao", String.valueOf(errorCode), s));
                }
            }

            /**
             * 广告渲染成功
             *
             * @param view
             * @param v    view的宽 单位dp
             * @param v1   view的高 单位dp
             */
            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // Kept for the dislike handler, which removes this view from whatever parent the
                // caller attached it to.
                bannerView = view;
                if (listener != null) {
                    listener.onRenderSuccess(view, getTAAdInfo());
                }


            }
        });
        // Rendering starts only after both listeners are set, so render success or failure reaches
        // the caller.
        bannerAd.render();
    }

    /**
     * 根据尺寸定义计算出高度
     */
    private int computeHeight(int width, int size) {
        // An unknown size index falls back to 640x100.
        TTBannerSize ttBannerSize = TTBannerSize.getTTBannerSize(size, TTBannerSize.SIZE640x100);
        // Multiplying before dividing keeps precision, since integer division truncates only once.
        return width * ttBannerSize.getHeight() / ttBannerSize.getWidth();
    }

    /**
     * 绑定点击屏蔽回调(不是广告的点击回调)
     */
    private void bindDislikeCallback(Activity activity, TTNativeExpressAd mTTNativeExpressAd) {
        mTTNativeExpressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int i, String s, boolean b) {
                // 用户选择负反馈后移除广告视图并通知关闭
                if (bannerView != null && bannerView.getParent() != null && bannerView.getParent() instanceof ViewGroup) {
                    // Exceptions from removeView are printed and swallowed so the close is still
                    // reported.
                    try {
                        ViewGroup vg = (ViewGroup) bannerView.getParent();
                        vg.removeView(bannerView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (bannerListener != null) {
                    bannerListener.onAdClosed(getTAAdInfo());
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
    }
}
