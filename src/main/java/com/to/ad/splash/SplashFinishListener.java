package com.to.ad.splash;

/**
 * 闪屏结束回调
 */
public interface SplashFinishListener {
    void onFinish();
}
