/*
 * Entry point that checks its arguments, installs DefaultComponent as the SdkFacade display
 * implementation, runs the pre-consent setup in SdkInitializer2.initSdk and then shows the
 * statement dialog. Only the dialog's onFinish path goes on to
 * SdkInitializer2.initSdkAfterConsent. Every dialog event is also forwarded to the caller's
 * optional TaskCallback. init makes the same call with no callback.
 */
package com.to.tosdk;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.ads.AdDisplayer;
import app.ads.AppStatementDialog;
import app.ads.SdkFacade;
import app.ads.SdkInitHelper;
import app.ads.TaskCallback;

import com.app.base.common.Logger;

/**
 * SDK 初始化入口。
 */
public class ConsentGate {

    /**
     * 初始化方法
     *
     * @param application
     * @param sdkConfig
     */
    public static void init(@NonNull Application application, @NonNull SdkInitConfig sdkConfig) {
        initWithListener(application, sdkConfig, null);
    }

    /**
     * 初始化方法
     *
     * @param application
     * @param sdkConfig
     * @param callback    隐私协议弹窗的回调，可为空
     */
    public static void initWithListener(@NonNull Application application, @NonNull SdkInitConfig sdkConfig, TaskCallback callback) {
        // @NonNull is only an annotation, so these runtime checks still matter; any failed check
        // logs and returns before anything is set up, leaving the SDK uninitialized.
        if (application == null) {
            Log.e("ToSdk", "ToSdk init failed application不能为空");
            return;
        }
        if (sdkConfig == null) {
            Log.e("ToSdk", "ToSdk init failed config不能为空");
            return;
        }

        if (TextUtils.isEmpty(sdkConfig.appKey)) {
            Log.e("ToSdk", "ToSdk init failed appKey不能为空");
            return;
        }
        // 设置默认组件实现
        AdDisplayer parentSdk = new DefaultComponent();
        // This is set before initSdk and the dialog, so the facade already has an implementation
        // while they run.
        SdkFacade.setSdk(parentSdk);

        // 第一步：初始化基础功能
        SdkInitializer2.initSdk(application, sdkConfig);
        // 第二步：显示隐私协议弹窗
        AppStatementDialog.show(application, sdkConfig, new TaskCallback() {
            @Override
            public void onCancel() {
                // Unlike onFinish, these events only log and forward; no further SDK setup happens
                // on them.
                Log.d("bobo", "onDisagreedAgain");
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onFinish(boolean disagreed) {
                Log.d("bobo", "onAgreed");
                AppStatementDialog.agreed = true;
                // agreed is set before initSdkAfterConsent, and the caller hears onFinish only
                // after that setup has started; the disagreed argument is forwarded unchanged and
                // does not stop the setup.
                SdkInitializer2.initSdkAfterConsent(application, sdkConfig);
                if (callback != null) {
                    callback.onFinish(disagreed);
                }
                Logger.debug("ToSdk", "isIn24Hours", SdkInitHelper.isWithinFirstDay());
            }

            @Override
            public void onError() {
                Log.d("bobo", "onDisagreed");
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onComplete() {
                Log.d("bobo", "onStatementShown");
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onStart() {
                Log.d("bobo", "onStatementClosed");
                if (callback != null) {
                    callback.onStart();
                }
            }
        });
    }
}
