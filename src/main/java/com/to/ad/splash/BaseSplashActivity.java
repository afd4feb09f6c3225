package com.to.ad.splash;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 闪屏界面基类
 */
public abstract class BaseSplashActivity extends AppCompatActivity {

    /**
     * 闪屏广告是否已展示
     */
    protected abstract boolean isAdShown();
}
