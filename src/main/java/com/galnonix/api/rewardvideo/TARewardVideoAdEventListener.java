package com.galnonix.api.rewardvideo;

import com.galnonix.AdInteractionListener;
import com.galnonix.api.TAAdError;
import com.galnonix.api.TAAdInfo;

/**
 * 激励视频广告事件监听，也是激励视频适配器回调的监听
 */
public interface TARewardVideoAdEventListener extends AdInteractionListener {

    void onAdReward(TAAdInfo info);

    void onRewardVideoPlayEnd(TAAdInfo info);

    void onRewardVideoError(TAAdInfo info, TAAdError error);

    void onAdClosed(TAAdInfo info);
}
