/*
 * Listener type for splash ad events that redeclares the dismiss callback inherited from
 * SplashAdListener.
 */
package com.galnonix.api.splash;

import ads.SplashAdListener;

import com.galnonix.api.TAAdInfo;

/**
 * 开屏广告事件监听接口
 */
public interface TASplashAdEventListener extends SplashAdListener {
    @Override
    void onAdDismiss(TAAdInfo adInfo);
}
