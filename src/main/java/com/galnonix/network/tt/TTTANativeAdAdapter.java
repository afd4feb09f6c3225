/*
 * Native ad adapter that chooses a self-rendered feed ad or an express ad from the render type on
 * each load, then forwards load, show and lifecycle calls to it. destroy, pause, resume and show
 * do nothing while no ad has been loaded. SDK init goes through the shared init manager, and a new
 * load replaces the previous delegate without destroying it here.
 */
package com.galnonix.network.tt;

import app.ads.TaNativeAdListener;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.galnonix.api.AdSourceCfgInfo;
import com.galnonix.api.NetworkSDKInitCallback;
import com.galnonix.api.NetworkSDKInitInfo;
import com.galnonix.api.nativead.TABaseNativeAdAdapter;
import com.galnonix.network.tt.nativead.TTTABaseNativeAd;
import com.galnonix.network.tt.nativead.TTTANativeExpressAd;
import com.galnonix.network.tt.nativead.TTTANativeFeedAd;

import java.util.Map;

public class TTTANativeAdAdapter extends TABaseNativeAdAdapter {

    /**
     * Null until the first load; every forwarding method checks it first.
     */
    private TTTABaseNativeAd nativeAd;

    @Override
    public void destroy() {
        if (nativeAd != null) {
            // The field still refers to the delegate after destroy.
            nativeAd.destroy();
        }
    }

    @Override
    protected void initNetworkSDK(Context context, NetworkSDKInitInfo info, @NonNull NetworkSDKInitCallback callback) {
        TTTAInitManager.getInstance().initSDK(context, info, callback);
    }

    @Override
    public boolean isAdReady() {
        // Readiness needs both a delegate and the delegate's own ready state.
        return nativeAd != null && nativeAd.isAdReady();
    }

    @Override
    protected void loadNetworkAd(Context context, AdSourceCfgInfo cfgInfo, Map<String, Object> extra) {
        // 渲染类型 2 使用自渲染信息流，其余使用模板渲染
        if (2 == cfgInfo.getRenderType()) {
            nativeAd = new TTTANativeFeedAd(this);
        } else {
            nativeAd = new TTTANativeExpressAd(this);
        }
        // The inherited mAdLoadListener is passed through, so the delegate reports load results
        // directly.
        nativeAd.loadAd(context, cfgInfo, extra, mAdLoadListener);
    }

    @Override
    public void pause() {
        if (nativeAd != null) {
            nativeAd.pause();
        }
    }

    @Override
    public void resume() {
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

    @Override
    protected void show(Activity activity, TaNativeAdListener listener) {
        if (nativeAd != null) {
            nativeAd.show(activity, listener);
        }
    }
}
