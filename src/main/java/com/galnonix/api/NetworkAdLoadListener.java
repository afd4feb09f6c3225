package com.galnonix.api;

/**
 * 广告源加载结果回调
 */
public interface NetworkAdLoadListener {
    void onAdLoaded();

    void onAdLoadError(TAAdError error);

    void onInitSDKError(TAAdError error);
}
