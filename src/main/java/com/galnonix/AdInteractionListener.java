package com.galnonix;

import com.galnonix.api.TAAdInfo;

/**
 * 广告交互回调：曝光与点击，各类广告的监听都由此扩展
 */
public interface AdInteractionListener {

    void onAdShow(TAAdInfo info);

    void onAdClick(TAAdInfo info);
}
