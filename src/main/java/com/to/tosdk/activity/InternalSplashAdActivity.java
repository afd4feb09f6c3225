package com.to.tosdk.activity;

import android.app.Activity;
import android.content.Intent;

import com.to.ad.splash.InternalSplashAdActivity2;

/**
 * 从应用外回来时展示的内部开屏广告（SplashAdHelper 启动），用老用户冷启动的开屏场景。
 */
public class InternalSplashAdActivity extends InternalSplashAdActivity2 {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, InternalSplashAdActivity.class));
    }

    @Override
    protected String getPosId() {
        return "5d538f9ad6d1";
    }

    @Override
    protected boolean isSplashUiEnabled() {
        return true;
    }

    @Override
    protected String getAdTitle() {
        return "热启动开屏";
    }

    @Override
    protected String getBackupPosId() {
        return null;
    }

    @Override
    protected String getBackupAdTitle() {
        return null;
    }
}
