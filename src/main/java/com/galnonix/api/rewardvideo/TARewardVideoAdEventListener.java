package com.galnonix.api.rewardvideo;

import ads.TaRewardVideoAdListener;

/**
 * 激励视频广告事件监听
 */
public interface TARewardVideoAdEventListener extends TaRewardVideoAdListener {
}
