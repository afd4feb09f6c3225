/*
 * Base splash-ad screen. The first onResume starts DoubleSplashLoader with a primary request and
 * an optional backup request; subclasses supply ids, titles and whether the splash UI shows. This
 * activity is the loader's listener and shows a loaded ad in the container. goNext is the exit
 * path for ad close, failure and the timeout that runs from onCreate. While paused, goNext only
 * sets a flag that onResume acts on. It stays open when the loader shows a second splash.
 */
package com.to.ad.splash;

import app.ads.RemoteConfigManager;
import app.ads.AdErrorInfo;
import app.ads.AdInfo2;
import app.ads.AdListener2;
import app.ads.NativeAdInfo;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.to.adsdk.AdRequest;
import com.to.adsdk.view.ToSplashContainerLayout;
import com.to.adsdk.view.ToSplashProgressBar;
import com.app.base.common.Logger;
import com.app.base.common.ScreenUtils;
import com.app.base.common.WeakHandler;
import com.to.tosdk.R;
import com.to.tosdk.SdkComponent;

/**
 * 闪屏广告基类：加载并展示闪屏广告，广告结束、失败或超时后关闭界面。
 * 广告位与标题等由子类提供。
 */
public abstract class InternalSplashAdActivity2
        extends BaseSplashActivity
        implements WeakHandler.MessageListener, AdListener2, SdkComponent {

    private static final String TAG = "InternalSplashAdActivity";
    /**
     * 广告拉取失败时发送，进入下一步
     */
    private static final int MSG_GO_NEXT = 1;
    /**
     * Used when the remote timeout is 0.
     */
    private static final int DEFAULT_TIMEOUT_MS = 7000;
    private static final int MSG_TIME_OUT = 3;
    /**
     * Delivers MSG_GO_NEXT and MSG_TIME_OUT to handleMsg.
     */
    private final WeakHandler handler = new WeakHandler(this);
    private DoubleSplashLoader adLoader;
    /**
     * Guards loadSplashAd so repeated onResume calls load only once.
     */
    private boolean adLoadRequested;
    /**
     * 收到 onAdClicked 回调时置为 true
     */
    public boolean adReady = false;
    /**
     * true 为需要结束这个界面，在 onResume 接着处理
     * {@link #goNext()} 时如果在 {@link #onPause()} 之后，设置为 true，
     * 在 {@link #onResume()} 后再进行实际。
     */
    private boolean goNextPending = false;
    /**
     * 0 means not yet resolved by getSplashTimeoutPeriod.
     */
    private int timeoutPeriod;

    /**
     * {@link #onPause()}之后会被赋值为{@code true}，{@link #onResume()}重新赋值为{@code false}
     */
    private boolean isStopped = false;
    private ImageView bgImageView;
    private ToSplashProgressBar progressBar;
    private ToSplashContainerLayout containerLayout;
    /**
     * Set by onAdShown; once true, the timeout no longer exits.
     */
    public boolean adShown = false;

    private void initViews() {
        bgImageView = findViewById(R.id.iv_start_page_img);
        progressBar = findViewById(R.id.progress_bar);
        containerLayout = findViewById(R.id.splash_container);

        // The background appears only when a resource is configured and the subclass enables the
        // splash UI.
        if (SplashResConfig.backgroundImgResId != 0 && isSplashUiEnabled()) {
            bgImageView.setBackgroundResource(SplashResConfig.backgroundImgResId);
            bgImageView.setVisibility(View.VISIBLE);
        }
        if (SplashResConfig.progressResId != 0 && isSplashUiEnabled()) {
            progressBar.setProgressDrawable(
                    ContextCompat.getDrawable(this, SplashResConfig.progressResId));
            // The countdown runs for the same period as the timeout message sent in onCreate.
            progressBar.startCountdown(getSplashTimeoutPeriod());
        }

    }

    /**
     * Resolved once and cached; a remote value of 0 gives 7000, and 5000 gives 5000.
     */
    private int getSplashTimeoutPeriod() {
        if (timeoutPeriod == 0) {
            timeoutPeriod = RemoteConfigManager.getSplashTimeoutMillis() != 0 ?
                    RemoteConfigManager.getSplashTimeoutMillis() :
                    DEFAULT_TIMEOUT_MS;
        }
        return timeoutPeriod;
    }

    private void loadSplashAd() {
        Logger.debug(TAG, "loadSplashAd");

        // Builder arguments are passed as given; the backup passes seven eighths of the screen
        // height, e.g. 1920 gives 1680.
        AdRequest adRequest = new AdRequest.Builder("10")
                .setUserAgent(getPosId())
                .setTimeoutMs(ScreenUtils.screenWidth)
                .setPriority(ScreenUtils.screenHeight)
                .setTitle(getAdTitle())
                .build();
        // The backup request is null when the subclass returns a null or empty backup id.
        AdRequest backupAdRequest = !TextUtils.isEmpty(getBackupPosId()) ? new AdRequest
                .Builder("10")
                .setUserAgent(getBackupPosId())
                .setTimeoutMs(ScreenUtils.screenWidth)
                .setPriority(ScreenUtils.screenHeight * 7 / 8)
                .setTitle(getBackupAdTitle())
                .build() : null;
        adLoader = new DoubleSplashLoader();
        adLoader.showDoubleSplash(
                InternalSplashAdActivity2.this,
                adRequest,
                backupAdRequest,
                containerLayout,
                InternalSplashAdActivity2.this);
    }

    /**
     * 跳到下一界面
     */
    protected void goNext() {
        Logger.debug(TAG, "goNext", "mIsOnStopped", isStopped);
        // While paused, the exit is only marked; onResume sees goNextPending and calls goNext
        // again.
        if (isStopped) {
            goNextPending = true;
        } else {
            if (adLoader != null) {
                // If the loader shows a second splash, the activity stays open and pending
                // messages are kept.
                boolean showResult =
                        adLoader.checkShowSecondSplash(InternalSplashAdActivity2.this,
                                containerLayout);
                Logger.debug(TAG, "goNext", "showResult", showResult);
                if (showResult) {
                    return;
                }
            }
            // Drops any queued timeout or go-next message so neither fires after finishing.
            handler.removeCallbacksAndMessages(null);
            finish();
        }
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_GO_NEXT:
                Logger.debug(TAG, "MSG_GO_NEXT", "goNext");
                goNext();
                break;

            case MSG_TIME_OUT:
                // After an ad is shown, the timeout is ignored and the screen exits on close or
                // failure.
                if (!adShown) {
                    Logger.debug(TAG, "MSG_TIME_OUT", "goNext");
                    goNext();
                }
                break;
        }
    }

    @Override
    protected boolean isAdShown() {
        return adShown;
    }

    @Override
    public void onAdShown(AdInfo2 currentAdInfo) {
        adShown = true;
        // The background is hidden only when the progress bar finishes, leaving the ad visible.
        progressBar.setFinished(new ToSplashProgressBar.OnFinishedListener() {
            @Override
            public void onFinished() {
                bgImageView.setVisibility(View.INVISIBLE);
            }
        });
    }

    protected abstract String getPosId();

    protected abstract boolean isSplashUiEnabled();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.to_activity_base_inter_splash);
        super.onCreate(savedInstanceState);

        Logger.debug(TAG, "onCreate");

        initViews();

        Message message = new Message();
        message.what = MSG_TIME_OUT;
        // The timeout counts from creation, not from the start of loading.
        handler.sendMessageDelayed(message, getSplashTimeoutPeriod());
    }

    /**
     * @param keyCode 对应按键的keycode值
     * @param event   按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes Back and Home key events so they do not close the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the activity as paused so goNext defers its exit.
        isStopped = true;

        Logger.debug(TAG, "onPause");

        if (adLoader != null) {
            adLoader.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        isStopped = false;

        Logger.debug(TAG, "onResume");

        boolean pendingSecondSplash = false;
        if (adLoader != null) {
            // Read before resume() so the value reflects state from while paused.
            pendingSecondSplash = adLoader.isPendingSecondSplash();
            adLoader.resume();
        }

        if (!adLoadRequested) {
            adLoadRequested = true;
            loadSplashAd();
        }

        // Exits when the loader has a pending second splash, a goNext was deferred, or an ad was
        // clicked.
        if (pendingSecondSplash || goNextPending || adReady) {
            goNext();
        }
    }

    protected abstract String getAdTitle();

    protected abstract String getBackupPosId();

    protected abstract String getBackupAdTitle();

    @Override
    public void onAdRequested(AdInfo2 currentAdInfo) {
    }

    @Override
    public void onAdClicked(AdInfo2 currentAdInfo) {
        // Set on click so the next onResume calls goNext.
        adReady = true;
    }

    @Override
    public void onAdClosed(AdInfo2 currentAdInfo) {
        goNext();
    }

    @Override
    public void onAdLoaded(NativeAdInfo nativeAdInfo, AdInfo2 currentAdInfo) {
        // The loaded ad is rendered into the splash container.
        nativeAdInfo.showAd(InternalSplashAdActivity2.this, containerLayout);
    }

    @Override
    public void onAdFailed(AdErrorInfo errorInfo, AdInfo2 currentAdInfo) {
        // 拉取失败，进入下一步
        Message msg = new Message();
        msg.what = MSG_GO_NEXT;
        // Posted through the handler, so goNext runs in a later message instead of inside this
        // callback.
        handler.sendMessage(msg);
    }
}
