/*
 * Base class for adapters that each wrap one ad network. internalLoadAd stores the trace id,
 * config and listener, looks up the network's init info by source type, and asks the subclass to
 * init the SDK. If init succeeds, it asks the subclass to load the ad. The subclass then reports
 * through onAdLoaded or onAdLoadError, which set the state flags and pass the result to the stored
 * listener. getEcpm picks the bidding value or the waterfall value according to the source config.
 */
package com.galnonix.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.galnonix.AdInteractionListener;
import com.galnonix.AdSourceRecord;
import com.galnonix.NetworkInitInfoRegistry;
import com.galnonix.core.constant.TAAdErrorConst;

import java.util.Map;

/**
 * 广告接口类---提供对外广告接口，管理外部联盟广告加载，展示
 */
public abstract class TABaseAdAdapter<T extends AdInteractionListener> extends AdSourceRecord {
    protected boolean mIsAdLoaded;
    protected boolean mIsAdLoadError;
    protected NetworkAdLoadListener mAdLoadListener;

    /**
     * The default bidding price is 0, and subclasses that bid override it.
     */
    protected double getBiddingEcpm() {
        return 0;
    }

    public abstract boolean isAdReady();

    public double getEcpm() {
        if (isBidding()) {
            return getBiddingEcpm();
        } else {
            return getWaterfallEcmp();
        }
    }

    public void notifyBiddingWin() {
        //子类处理
    }

    public void notifyBiddingLoss() {
        //子类处理
    }

    public TAAdInfo getTAAdInfo() {
        return TAAdInfo.generateTAAdInfo(this);
    }



    protected abstract void loadNetworkAd(Context context, AdSourceCfgInfo sourceCfgInfo
            , Map<String, Object> extraMap);

    protected abstract void initNetworkSDK(Context context, NetworkSDKInitInfo info, NetworkSDKInitCallback callback);

    /**
     * 内部广告加载实现
     */
    public void internalLoadAd(Context context,
                               String adTraceId,
                               @NonNull AdSourceCfgInfo adSourceCfgInfo,
                               Map<String, Object> localExtraMap,
                               NetworkAdLoadListener adLoadListener) {
        //初始化相应的参数
        setAdTraceId(adTraceId);
        setAdSourceCfgInfo(adSourceCfgInfo);
        // Stored before init starts so that onAdLoaded and onAdLoadError can reach the listener
        // later from the subclass.
        mAdLoadListener = adLoadListener;

        String sourceType = adSourceCfgInfo.getSourceType();
        NetworkSDKInitInfo info = NetworkInitInfoRegistry.getInstance().getInfo(sourceType);
        // If no init info is registered for this source type, the load ends as an init error and
        // no SDK init is tried.
        if (info == null) {
            adLoadListener.onInitSDKError(TAAdError.genTAAdError(TAAdErrorConst.AD_PLACEMENT_SOURCE_NOT_FOUND));
            return;
        }

        initNetworkSDK(context, info, new NetworkSDKInitCallback() {
            @Override
            public void onInitSuccess() {
                // The context, config and extras are captured from this call, so the load uses the
                // values passed to internalLoadAd.
                loadNetworkAd(context, adSourceCfgInfo, localExtraMap);
            }

            @Override
            public void onInitFailure(TAAdError error) {
                adLoadListener.onInitSDKError(error);
            }
        });
    }

    public abstract void internalShow(Activity activity, T listener);

    /**
     * The flag is set whether or not a listener is stored.
     */
    public void onAdLoadError(TAAdError tAAdError) {
        mIsAdLoadError = true;
        if (mAdLoadListener != null) {
            mAdLoadListener.onAdLoadError(tAAdError);
        }
    }

    public void onAdLoaded() {
        mIsAdLoaded = true;
        if (mAdLoadListener != null) {
            mAdLoadListener.onAdLoaded();
        }
    }



}
