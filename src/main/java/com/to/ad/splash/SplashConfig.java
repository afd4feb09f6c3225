/*
 * Supplies splash resources, the no-ad timeout and layout, a no-ad switch, and a go-next hook.
 */
package com.to.ad.splash;

public interface SplashConfig {

    int getBgImgResId();

    int getProgressResId();

    int getLogoResId();

    int getNoAdTimeOutInterval();

    boolean isNoSplashAd();

    void onGoNext();

    /** 未播放广告的时候View */
    int getNoAdLayoutResId();
}
