package com.galnonix;

import com.galnonix.api.TAAdError;
import com.galnonix.api.TAAdInfo;

/**
 * 聚合代码位加载结果回调
 */
public interface AdLoadListener {

    void onAdLoaded(TAAdInfo adInfo);

    void onAdLoadError(TAAdError error);
}
